/*
 * Shows one OverviewFragment built from the launching intent's extras: the branch name and id, an
 * optional review id, and the edit and continue flags. The intent must carry extras, because
 * getExtras() is used without a null check. A missing string extra arrives as null and a missing
 * flag as false. The fragment is added under OverviewFragment.TAG, so other code can find it by
 * that tag.
 */
package com.sellenia.mobile.view.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;

public class OverviewActivity extends BaseActivity {

    public static final String TAG = OverviewActivity.class.getSimpleName();

    @BindView(R.id.container)
    FrameLayout containerFL;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overview_activity);
        ButterKnife.bind(this);
        // MainActivity's draft path sends only filial_name, filial_id and is_continue, so in that
        // case reviewID is null and isEdit is false.
        Bundle bundle = getIntent().getExtras();
        String nameFilial = bundle.getString("filial_name");
        String filialId = bundle.getString("filial_id");
        String reviewID = bundle.getString("review_id_key");
        boolean isEdit = bundle.getBoolean("is_edit");
        boolean isContinue = bundle.getBoolean("is_continue");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        OverviewFragment fragment = OverviewFragment.newInstance(nameFilial, filialId, null, isEdit, reviewID, isContinue);
        // replace runs on every onCreate, recreation included, so the container ends with exactly
        // one OverviewFragment.
        ft.replace(R.id.container, fragment, OverviewFragment.TAG);
        ft.commit();
    }

    @Override
    public BaseFragment getFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public View getContainerView() {
        return containerFL;
    }
}
