/*
 * Shows one post as a header row followed by one row per certificate in a RecyclerView. Position 0
 * is always the header, and every later position p maps to values.get(p - 1), so getItemViewType
 * and onBindViewHolder must keep that one-row offset in step. The header binds through
 * HeaderViewHolder, which switches between the post layout and a no-data layout that is inflated
 * on first need; body rows bind through BodyViewHolder. notifyItemsChanged replaces both the post
 * and the list contents, then redraws every row.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.databinding.HeaderPostBinding;
import com.cyralor.activity.databinding.ItemPostCardBinding;
import com.cyralor.dataSource.data.postcard.Post;
import com.cyralor.dataSource.data.postcard.PostCertificate;
import com.cyralor.zdtapp.R;

import java.util.List;

public class PostCertificateAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BODY = 1;
    /**
     * The list passed to the constructor is kept and later cleared and refilled in place by
     * notifyItemsChanged, so it must be mutable and not null.
     */
    private List<PostCertificate> values;
    private Post post;

    public PostCertificateAdapter(Post post, List<PostCertificate> values) {
        this.values = values;
        this.post=post;
    }

    /**
     * Clears before copying, so the argument must be a different list from the one held here, or
     * the result is empty; notifyDataSetChanged then rebinds every row, the header included.
     */
    public void notifyItemsChanged(Post post, List<PostCertificate> values) {
        this.post=post;
        this.values.clear();
        this.values.addAll(values);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Only TYPE_HEADER gets the header layout; any other view type falls through to the card
        // layout.
        if (viewType == TYPE_HEADER) {
            HeaderPostBinding headerPostBinding = DataBindingUtil.inflate(layoutInflater, R.layout.header_post, parent, false);
            return new HeaderViewHolder(headerPostBinding);
        } else {
            ItemPostCardBinding itemPostCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_post_card, parent, false);
            return new BodyViewHolder(itemPostCardBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.bind(post);
        } else {
            BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            // Subtract one because the header takes position 0: position 1 shows values.get(0),
            // position 2 shows values.get(1).
            PostCertificate item = values.get(position - 1);
            bodyHolder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        // Only with neither a post nor certificates is the list empty; otherwise the header is
        // always counted, so a post with no certificates gives 1 row and a null post with 3
        // certificates gives 4.
        if(post==null&&values.size()==0){
            return 0;
        }
        return values.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_BODY;
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderPostBinding headerPostBinding;

        public HeaderViewHolder(HeaderPostBinding headerPostBinding) {
            super(headerPostBinding.getRoot());
            this.headerPostBinding = headerPostBinding;
        }

        /**
         * A null post hides the post container and shows the no-data layout; a non-null post does
         * the reverse and hands the post to the binding.
         */
        public void bind(Post post) {
            // The no-data stub inflates only once; checking isInflated avoids inflating a stub
            // that has already been replaced by its layout, which is then shown or hidden.
            if (post == null) {
                headerPostBinding.postContainer.setVisibility(View.GONE);
                if (!headerPostBinding.postContainerNoData.isInflated()) {
                    headerPostBinding.postContainerNoData.getViewStub().inflate();
                } else {
                    headerPostBinding.postContainerNoData.getRoot().setVisibility(View.VISIBLE);
                }
            } else {
                headerPostBinding.postContainer.setVisibility(View.VISIBLE);
                if (headerPostBinding.postContainerNoData.isInflated()) {
                    headerPostBinding.postContainerNoData.getRoot().setVisibility(View.GONE);
                }
                // Setting the binding variable lets the header layout's binding expressions read
                // the post's fields.
                headerPostBinding.setPost(post);
            }
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {

        ItemPostCardBinding itemPostCardBinding;
        public PostCertificate item;

        public BodyViewHolder(ItemPostCardBinding itemPostCardBinding) {
            super(itemPostCardBinding.getRoot());
            this.itemPostCardBinding = itemPostCardBinding;
        }

        public void bind(PostCertificate item) {
            itemPostCardBinding.setPostCard(item);
        }

    }
}
