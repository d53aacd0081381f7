/*
 * Builds one of five onboarding pages, picked by the integer stored under PAGE in the fragment
 * arguments, and wires that page's buttons. Pages 0 to 3 each have a close button that reports the
 * page index to AnalyticsHelper and finishes the host activity. Page 4 instead offers login and
 * next buttons; login also saves an "is_board_login" flag in preferences before finishing. Create
 * instances through newInstance so the arguments exist when onCreateView reads them.
 */
package com.sellenia.mobile.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.util.PreferencesUtil;

public class PageBoardFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read back in onCreateView, so both must use this same
     * field.
     */
    public static String PAGE = "page";

    public static final int PAGE_0 = 0;
    public static final int PAGE_1 = 1;
    public static final int PAGE_2 = 2;
    public static final int PAGE_3 = 3;
    public static final int PAGE_4 = 4;

    public static PageBoardFragment newInstance(int nPage) {
        PageBoardFragment fragment = new PageBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, nPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Throws if the fragment was built without newInstance, since getArguments() is then null.
        int page = getArguments().getInt(PAGE);
        if (page == PAGE_0) {
            // Passing false lets the fragment manager attach the view to container instead of the
            // inflater doing it twice.
            view = inflater.inflate(R.layout.page_board_0_layout, container, false);
            view.findViewById(R.id.close).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "0");
                getActivity().finish();
            });
        } else if (page == PAGE_1) {
            view = inflater.inflate(R.layout.page_board_1_layout, container, false);
            view.findViewById(R.id.close).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "1");
                getActivity().finish();
            });
        } else if (page == PAGE_2) {
            view = inflater.inflate(R.layout.page_board_2_layout, container, false);
            view.findViewById(R.id.close).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "2");
                getActivity().finish();
            });
        } else if (page == PAGE_3) {
            view = inflater.inflate(R.layout.page_board_3_layout, container, false);
            view.findViewById(R.id.close).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "3");
                getActivity().finish();
            });
        } else if (page == PAGE_4) {
            view = inflater.inflate(R.layout.page_board_4_layout, container, false);
            view.findViewById(R.id.login).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "login");
                // The login flag is written with apply(), which stores it asynchronously, and
                // finish() runs right after without waiting for it.
                PreferencesUtil.getEditor(getContext())
                        .putBoolean("is_board_login", true)
                        .apply();
                getActivity().finish();
            });
            view.findViewById(R.id.next).setOnClickListener(v -> {
                AnalyticsHelper.onBoardClosed(getContext(), "next");
                getActivity().finish();
            });
        }
        // For any page value outside 0 to 4 no branch runs, so null is returned and the page shows
        // no view.
        return view;
    }

}
