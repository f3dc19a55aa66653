package com.cyralor.fragment.userInfoFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.fragment.BaseFragment;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the shared basic-info layout and looks up its views without wiring them; no title,
 * listeners or adapter are set.
 */
public class UserInfoFragment extends BaseFragment {
    public UserInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);

        TextView inputPrompt = view.findViewById(R.id.input_prompt);
        Button btn = view.findViewById(R.id.btn_before);
        Button btnNext = view.findViewById(R.id.btn_next);
        RecyclerView rvlBasicInfo = view.findViewById(R.id.rcl_basic_info);

        return view;
    }

    /**
     * Always returns an empty list.
     */
    private List<UserInfo> getInfoData() {
        List<UserInfo> infos = new ArrayList<>();
        return infos;
    }
}
