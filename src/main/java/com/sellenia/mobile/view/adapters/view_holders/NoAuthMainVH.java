/*
 * Row with two buttons that each open the authentication flow through the presenter's router.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.IMainRouter;

public class NoAuthMainVH extends RecyclerView.ViewHolder{

    private static final String TAG = NoAuthMainVH.class.getSimpleName();

    @BindView(R.id.sign_in_btn)
    Button signBtn;

    @BindView(R.id.auth_btn)
    Button authBtn;

    private MainPresenter mMainPresenter;
    private Context mContext;

    public NoAuthMainVH(View v, MainPresenter presenter) {
        super(v);
        mMainPresenter = presenter;
        mContext = v.getContext();
        ButterKnife.bind(this, v);
    }

    /**
     * Only installs listeners. The router is fetched and cast to IMainRouter at click time, so a
     * router of another type fails on click rather than here. Both calls pass the same labels and
     * differ only in the last flag: false for authBtn, true for signBtn.
     */
    public void fill() {


        authBtn.setOnClickListener(v ->
             ((IMainRouter)mMainPresenter.getFragment().getRouter())
                .navigateToAuth(mContext, "Main", "friends-feed", false)
        );

        signBtn.setOnClickListener(v ->
            ((IMainRouter)mMainPresenter.getFragment().getRouter())
                .navigateToAuth(mContext, "Main", "friends-feed", true)
        );
    }


}
