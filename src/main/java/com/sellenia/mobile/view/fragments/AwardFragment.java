/*
 * Shows the details of a single award on a screen with its own toolbar: title, description,
 * condition text, timing, image and up to four level progress bars. The award comes either
 * ready-made in the arguments or, when only an id was passed, from a network call whose result is
 * converted through Util before display. In both cases init() fills the views, and it calls
 * setLevel() for the level rows. The view fields are assigned by ButterKnife in onCreateView, so
 * init() may only run after that.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.awards.AwardResult;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.oldflamp.pojo.AwardLevel;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.AwardBarBig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled by AwardFragment_ViewBinding when ButterKnife.bind runs in
 * onCreateView, and are null before that.
 */
public class AwardFragment extends WindowFragment {
    
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.level_1)
    AwardBarBig level1;
    @BindView(R.id.level_2)
    AwardBarBig level2;
    @BindView(R.id.level_3)
    AwardBarBig level3;
    @BindView(R.id.level_4)
    AwardBarBig level4;
    @BindView(R.id.level_1_layout)
    View level1Layout;
    @BindView(R.id.level_2_layout)
    View level2Layout;
    @BindView(R.id.level_3_layout)
    View level3Layout;
    @BindView(R.id.level_4_layout)
    View level4Layout;
    @BindView(R.id.done_1)
    View done1;
    @BindView(R.id.done_2)
    View done2;
    @BindView(R.id.done_3)
    View done3;
    @BindView(R.id.done_4)
    View done4;
    @BindView(R.id.review_1)
    TextView review1;
    @BindView(R.id.review_2)
    TextView review2;
    @BindView(R.id.review_3)
    TextView review3;
    @BindView(R.id.review_4)
    TextView review4;
    @BindView(R.id.lable)
    View lable;
    private static final String TAG = AwardFragment.class.getSimpleName();
    private static final String USER_TAG = "user_tag";
    private static final String AWARD_TAG = "award_tag";
    private static final String AWARD_ID_TAG = "award_id_tag";
    /**
     * Set from the arguments, or replaced by the converted network result; init() and setLevel()
     * read it and assume it is non-null.
     */
    private Award award;
    /**
     * User whose award is requested; null or empty means the request falls back to
     * SessionCache.userID.
     */
    private String usetId;
    /**
     * Only present when the fragment was built from RouterData; it is used only when no Award was
     * passed.
     */
    private String awardId;
    
    /**
     * Stores the full award, so onViewCreated skips the network call and goes straight to init().
     */
    public static AwardFragment newInstance(Award award, String usetId) {
        AwardFragment fragment = new AwardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(AWARD_TAG, award);
        bundle.putString(USER_TAG, usetId);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Stores only the id, so onViewCreated must fetch the award. An empty searchText leaves
     * USER_TAG unset, so getString returns null and the current session user is used.
     */
    public static AwardFragment newInstance(RouterData routerData) {
        AwardFragment fragment = new AwardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AWARD_ID_TAG, routerData.id);
        if (!TextUtils.isEmpty(routerData.searchText))
            bundle.putString(USER_TAG, routerData.searchText);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.award_fragment, null, false);
        // Binds the @BindView fields to this inflated view; every later view access depends on it.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(mContext.getResources().getString(R.string.main_award));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                closeFragment();
            }
        });
        // The top padding equal to the status bar height keeps the toolbar content below the
        // status bar.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);
        usetId = getArguments().getString(USER_TAG);
        award = getArguments().getParcelable(AWARD_TAG);
        awardId = getArguments().getString(AWARD_ID_TAG);
        
        // A null award means the fragment was built from RouterData, so the award is loaded by id
        // and the screen stays empty until the reply arrives.
        if (award == null) {
            RestFactory.getSelleniaService().getAwardId(TextUtils.isEmpty(usetId) ? SessionCache.userID : usetId
            ,awardId, ScopesHelper.getScopes(92), AuthHelper.getToket()).enqueue(new Callback<AwardResult>() {
                @Override
                public void onResponse(Call<AwardResult> call, Response<AwardResult> response) {
                    // The screen may have been left before the answer came.
                    if (getContext() == null)
                        return;
                    // A missing body or a body without an award is handled like a failure: a toast
                    // is shown and no view is filled.
                    if (response.body() == null || response.body().getAward() == null) {
                        Toast.makeText(getContext(), "Произошла ошибка, попробуйте еще раз", Toast.LENGTH_LONG).show();
                    } else {
                        // The raw award is first passed through transformAdditionalData and then
                        // transformAward, and the result replaces the field before init() reads
                        // it.
                        award = Util.transformAward(Util.transformAdditionalData(response.body().getAward()));
                        init();
                    }
                }
                
                @Override
                public void onFailure(Call<AwardResult> call, Throwable t) {
                    // Same guard as in onResponse, so the toast is never built without a context.
                    if (getContext() == null)
                        return;
                    Toast.makeText(getContext(), "Произошла ошибка, попробуйте еще раз", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            init();
        }
    }
    
    private void init() {
        title.setText(award.title);
        // The lable view is shown only for completed awards, and the progress block only for
        // countable ones.
        lable.setVisibility(award.is_completed ? View.VISIBLE : View.GONE);
        condition.setVisibility(View.VISIBLE);
        progress.setVisibility(award.is_countable ? View.VISIBLE : View.GONE);
        
        // Only a progress_level of exactly 0 gives the steel text color; any other level uses
        // charcoal_grey.
        final boolean expired = award.progress_level == 0;
        time.setText(Util.getTimeDescription(mContext, award));
        time.setTextColor(expired ? getResources().getColor(R.color.steel) : getResources().getColor(R.color.charcoal_grey));
        description.setText(award.description);
        // The text is skipped when it is empty or the literal string "null". The view stays
        // visible either way, so it then keeps its layout text.
        if (!TextUtils.isEmpty(award.condition) && !"null".equals(award.condition)) {
            condition.setText(Html.fromHtml(award.condition));
        }
        setLevel();
        
        // With no image URL the ImageView is left as the layout defines it.
        if (!TextUtils.isEmpty(award.image)) {
            // The custom target shows the placeholder resource while loading and on failure, and
            // sets the loaded drawable directly.
            ViewTarget target = new ViewTarget<ImageView, GlideDrawable>(image) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    view.setImageResource(R.drawable.ic_photo_placeholder);
                }
                
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    view.setImageResource(R.drawable.ic_photo_placeholder);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setImageDrawable(resource);
                }
            };
            Glide
                    .with(getContext())
                    .load(award.image)
                    .placeholder(R.drawable.ic_photo_placeholder)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .priority(Priority.IMMEDIATE)
                    .fitCenter()
                    .into(target);
            
        }
    }
    
    /**
     * All four rows are hidden first, so only positions present in the list reappear. Nothing is
     * shown when levels is null or empty, or when the award is not countable. Positions outside 1
     * to 4 are ignored. A repeated position overwrites the earlier row.
     */
    public void setLevel() {
        level1Layout.setVisibility(View.GONE);
        level2Layout.setVisibility(View.GONE);
        level3Layout.setVisibility(View.GONE);
        level4Layout.setVisibility(View.GONE);
        if (award.levels != null && award.levels.size() > 0 && award.is_countable) {
            for (AwardLevel level : award.levels) {
                final int percent = Util.countPercent(level, award);
                final int currentLevel = award.progress_level;
                // Only exactly 100 counts as full.
                final boolean isFull = percent == 100;
                // The level right after progress_level is the next one to reach. For example, with
                // progress_level 1, position 2 is next.
                final boolean isNext = level.position == currentLevel + 1;
                final String reviewCount = " (осталось " + Util.getReviewCountForNext(award) + ")";
                final String  reviewText = isNext
                        ?  level.label + reviewCount
                        :  level.label;
                // A full level shows only its label, even when it is also the next one. Otherwise
                // the next level gets the remaining count from Util.getReviewCountForNext
                // appended, and the others show their plain label.
                final String  levelText = isFull
                        ? level.label
                        : reviewText;
                
                switch (level.position) {
                    case 1:
                        level1Layout.setVisibility(View.VISIBLE);
                        level1.setAward(level.count, percent);
                        // The done marker appears only for full levels.
                        done1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        review1.setText(levelText);
                        break;
                    case 2:
                        level2Layout.setVisibility(View.VISIBLE);
                        level2.setAward(level.count, percent);
                        done2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        review2.setText(levelText);
                        break;
                    case 3:
                        level3Layout.setVisibility(View.VISIBLE);
                        level3.setAward(level.count, percent);
                        done3.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        review3.setText(levelText);
                        break;
                    case 4:
                        level4Layout.setVisibility(View.VISIBLE);
                        level4.setAward(level.count, percent);
                        done4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        review4.setText(levelText);
                        break;
                }
            }
        }
    }
    
    /**
     * The overrides below give fixed answers: no injector work, no bottom navigation, no router,
     * tab position 0 and this fragment's own toolbar.
     */
    @Override
    protected void initializeInjector(Context activityContext) {
    
    }
   
    @Override
    public boolean isToolbar() {
        return false;
    }
    
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
    
    @Override
    public int getTabPosition() {
        return 0;
    }
    
    @Override
    public void setTabCountMessages(int countMessages) {
    
    }
    
    @Override
    public BaseRouter getRouter() {
        return null;
    }
    
    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }
    
    @Override
    public boolean isDefaultPosition() {
        return false;
    }
    
    @Override
    public boolean bringToDefault() {
        return false;
    }
    
    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return null;
    }
    
}
