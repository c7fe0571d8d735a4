// Stand-in for su.j2e RvJoiner's su.j2e.rvjoiner.JoinableLayout (not served by any registry):
// one static row (header, divider or footer) inflated from a layout, to be joined by RvJoiner.
package su.j2e.rvjoiner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class JoinableLayout implements RvJoiner.Joinable {

    private final int layoutResId;

    public JoinableLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onJoined(RvJoiner joiner) {
    }

    @Override
    public void onUnjoined() {
    }
}
