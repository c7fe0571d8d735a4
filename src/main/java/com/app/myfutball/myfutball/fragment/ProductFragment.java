/*
 * Shows a server-backed product list that grows one page at a time. onCreateView registers on the
 * default EventBus and requests page 1 through BackendManager. Each result arrives as a
 * ProductsEvent in onEvent, which appends the rows and records the server's total. Scroll-driven
 * load-more asks for the next page only while fewer rows are held than that total, and requestSent
 * keeps at most one request in flight. When nothing has loaded, a no-data panel replaces the list.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.ProductAdapter;
import com.app.myfutball.myfutball.eventsmodel.ProductsEvent;
import com.app.myfutball.myfutball.model.ProductModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.ProductResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ProductFragment extends Fragment {

	private RecyclerView recyclerView;
	ProductAdapter mAdapter;
	private Context context;
	private ArrayList<ProductModel> productList;
	private MainActivity mActivity;
	private ProgressBar progressBar;
	private LinearLayout no_data_wrapper;
	/**
	 * True from the moment a request is sent until onEvent sees a reply of type product; it blocks
	 * overlapping requests.
	 */
	private boolean requestSent;
	/**
	 * The total reported by the last reply; it starts at 0, so load-more asks for nothing until
	 * the first reply arrives.
	 */
	private int totalCount;
	/**
	 * Number of the last page requested, counting from 1.
	 */
	private int page;

	public static ProductFragment newInstance() {
		ProductFragment fragment = new ProductFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mActivity = (MainActivity) getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.product_list, container,
				false);
		// The guard avoids a second registration, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		no_data_wrapper=(LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
		progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		recyclerView = (RecyclerView) rootView.findViewById(R.id.product_rv);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setBackgroundResource(R.drawable.leagues_bg);
		// Paging state is reset on each view creation, along with a new empty list for the new
		// adapter.
		requestSent=false;
		totalCount=0;
		page=1;
		productList= new ArrayList<>();
		mAdapter = new ProductAdapter(mActivity,context, productList);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager){
			@Override
			public void onLoadMore() {
				if(Constants.isNetworkAvailable(context) && !requestSent) {
					// For example, a total of 45 with 40 rows held asks for the next page; with 45
					// rows held nothing is sent.
					if (productList.size() < totalCount) {
						page += 1;
						requestSent=true;
						BackendManager.getProduct("product", page);
					}
				} else if (!Constants.isNetworkAvailable(context))
					Constants.ShowNetworkError(context);
			}
		});

		if(Constants.isNetworkAvailable(context)) {
			if(!requestSent) {
				progressBar.setVisibility(View.VISIBLE);
				requestSent=true;
				BackendManager.getProduct("product",page);
			}
		}else
			Constants.ShowNetworkError(context);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		UILApplication.getInstance().trackScreenView(
				GoogleAnalyticsConstants.PRODUCT_FRAG);
		FlurryAgent.logEvent(GoogleAnalyticsConstants.PRODUCT_FRAG, true);
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView, so events stop arriving once the views are
		// gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEvent(ProductsEvent event) {
		// Replies of other types leave requestSent unchanged and only show the no-data panel if
		// nothing has loaded.
		if(event.type.equalsIgnoreCase("product")) {
			requestSent=false;
			ProductResponse model = event.productResponse;
			if (model != null) {
				// The total is taken from every non-null reply, including one that carries no
				// rows.
				totalCount=model.getTotal();
				ArrayList<ProductModel> tempList = model.getProductList();
				if(tempList!=null&&tempList.size()>0){
					// Shows the list and hides the panel and spinner before the rows are added.
					dataDisplay();
					productList.addAll(tempList);
					mAdapter.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
				}else if(productList.size()==0){
					noDataDisplay();
				}
			}else if(productList.size()==0){
				noDataDisplay();
			}else{
				// the page failed: ask for it again at the next load-more
				page -= 1;
			}
		}else if(productList.size()==0){
			noDataDisplay();
		}
	}

	private void noDataDisplay() {
		recyclerView.setVisibility(View.GONE);
		no_data_wrapper.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void dataDisplay() {
		recyclerView.setVisibility(View.VISIBLE);
		no_data_wrapper.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
}
