/*
 * Shows the user's post as a header above a list of post certificates, inside a LoadSir layout. It
 * takes no arguments and no presenter. The host, which implements OnPostCertificateFragListener,
 * is asked to load once the view exists and again when a callback page is tapped. The host then
 * calls showPostCertificateList, showEmptyPage or showErrorPage. showPostCertificateList always
 * ends on the content page, even when the list is empty, so the empty page appears only through
 * showEmptyPage.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.adapter.PostCertificateAdapter;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.dataSource.data.postcard.Post;
import com.cyralor.dataSource.data.postcard.PostCertificate;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上岗证fragment：岗位信息头部加上岗证列表，由activity_post_card静态声明
 */
public class PostCertificateFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; the reload lambda and onViewCreated read it in
     * between.
     */
    private OnPostCertificateFragListener listener;
    private PostCertificateAdapter adapter;
    private LoadService loadService;

    public PostCertificateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_certificate, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Starts with no post and no certificates until the host supplies data.
        adapter = new PostCertificateAdapter(null, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // A tap on a callback page asks the host to load again; the LoadSir wrapper is returned as
        // the root.
        loadService = LoadSir.getDefault().register(view, v -> listener.loadPostCertificateInfo());
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, once the view and loadService exist, so page switches from the host
        // are not ignored.
        listener.loadPostCertificateInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach instead of at the first load.
        if (context instanceof OnPostCertificateFragListener) {
            listener = (OnPostCertificateFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPostCertificateFragListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * post may be null (no post held); the header then shows its no-data view.
     */
    public void showPostCertificateList(Post post, List<PostCertificate> postCertificates) {
        // The data goes into the adapter before the page switches, so the content shown is already
        // current.
        adapter.notifyItemsChanged(post, postCertificates);
        showSuccess();
    }

    public void showLoadingPage() {
        // Ignored before onCreateView has created loadService.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    public void showSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    /**
     * Separate from showSuccess because showPostCertificateList never picks the empty page by
     * itself.
     */
    public void showEmptyPage() {
        if (loadService != null) {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    public void showErrorPage(Throwable throwable) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 上岗证页交互监听
     */
    public interface OnPostCertificateFragListener {
        void loadPostCertificateInfo();
    }
}
