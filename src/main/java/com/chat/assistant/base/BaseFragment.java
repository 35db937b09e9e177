package com.chat.assistant.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the list tabs. The layout is inflated and bound, then the presenter is created, and
 * only then initData() runs, so initData may already use the views and mPresenter.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected IPresenter mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        mPresenter = onCreatePresenter();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Replies that arrive after this are dropped by the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public abstract void initData();

    public abstract IPresenter onCreatePresenter();

    protected abstract int setLayoutResourceID();
}
