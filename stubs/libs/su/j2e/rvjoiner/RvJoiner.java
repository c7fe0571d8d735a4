// Stand-in for su.j2e RvJoiner's su.j2e.rvjoiner.RvJoiner (not served by any registry):
// one RecyclerView adapter showing several joinables (adapters and static layouts) one after another, in order.
// A joinable that is already joined is not added again.
// Each part's view types are mapped to joined types of their own, so the parts' types never clash.
package su.j2e.rvjoiner;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RvJoiner {

    public interface Joinable {
        int getItemCount();

        int getItemViewType(int position);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onJoined(RvJoiner joiner);

        void onUnjoined();
    }

    private final List<Joinable> joinables = new ArrayList<>();
    // joined view type = index in these lists: which part and which of its own types
    private final List<Joinable> typeParts = new ArrayList<>();
    private final List<Integer> typeInner = new ArrayList<>();
    private final JoinedAdapter adapter = new JoinedAdapter();

    public void add(Joinable joinable) {
        add(joinable, joinables.size());
    }

    public void add(Joinable joinable, int index) {
        if (joinables.contains(joinable)) {
            return; // already joined: the callers re-add their headers on every refresh
        }
        joinables.add(index, joinable);
        joinable.onJoined(this);
        adapter.notifyItemRangeInserted(offsetOf(joinable), joinable.getItemCount());
    }

    public void remove(Joinable joinable) {
        if (!joinables.contains(joinable)) {
            return;
        }
        int offset = offsetOf(joinable);
        joinables.remove(joinable);
        joinable.onUnjoined();
        adapter.notifyItemRangeRemoved(offset, joinable.getItemCount());
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    int offsetOf(Joinable joinable) {
        int offset = 0;
        for (Joinable part : joinables) {
            if (part == joinable) {
                break;
            }
            offset += part.getItemCount();
        }
        return offset;
    }

    private class JoinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = 0;
            for (Joinable part : joinables) {
                count += part.getItemCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            for (Joinable part : joinables) {
                if (position < part.getItemCount()) {
                    int inner = part.getItemViewType(position);
                    for (int i = 0; i < typeParts.size(); i++) {
                        if (typeParts.get(i) == part && typeInner.get(i) == inner) {
                            return i;
                        }
                    }
                    typeParts.add(part);
                    typeInner.add(inner);
                    return typeParts.size() - 1;
                }
                position -= part.getItemCount();
            }
            throw new IndexOutOfBoundsException("No joined item at " + position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return typeParts.get(viewType).onCreateViewHolder(parent, typeInner.get(viewType));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            for (Joinable part : joinables) {
                if (position < part.getItemCount()) {
                    part.onBindViewHolder(holder, position);
                    return;
                }
                position -= part.getItemCount();
            }
        }
    }
}
