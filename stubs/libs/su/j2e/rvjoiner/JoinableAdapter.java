// Stand-in for su.j2e RvJoiner's su.j2e.rvjoiner.JoinableAdapter (not served by any registry):
// wraps a RecyclerView adapter for RvJoiner and passes the adapter's change notifications on to the joined adapter.
package su.j2e.rvjoiner;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class JoinableAdapter implements RvJoiner.Joinable {

    private final RecyclerView.Adapter adapter;
    private RvJoiner joiner;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            joiner.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            joiner.getAdapter().notifyItemRangeChanged(joiner.offsetOf(JoinableAdapter.this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            joiner.getAdapter().notifyItemRangeInserted(joiner.offsetOf(JoinableAdapter.this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            joiner.getAdapter().notifyItemRangeRemoved(joiner.offsetOf(JoinableAdapter.this) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            joiner.getAdapter().notifyDataSetChanged();
        }
    };

    public JoinableAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onJoined(RvJoiner joiner) {
        this.joiner = joiner;
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void onUnjoined() {
        adapter.unregisterAdapterDataObserver(observer);
        joiner = null;
    }
}
