package com.app.myfutball.myfutball.superclass;

import android.support.v4.app.Fragment;

// Common base of the app's detail fragments
public class SuperFragment extends Fragment {

}
