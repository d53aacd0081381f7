/*
 * Draws the filter header above a review list and reports the user's filter choice. The holder
 * gets the header's model (a UserModel when isProfile, a FilialModel otherwise) at construction.
 * fill() reads its counters, sets which views show and wires the click listeners. A popup picks
 * between all reviews and a second category, and tappable emoji counters toggle good, bad,
 * answered and friends' reviews. Each change updates its flag and tint, then hands the
 * FilterListener a new FilterItem holding all six flags. The flags live in this holder between
 * calls.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;

import java.util.ArrayList;

public class FilterItemVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener {

    private static final String TAG = FilterItemVH.class.getSimpleName();
    /**
     * Values for currentType. An int field starts at 0, so ALL_TYPE is the selection before the
     * popup is used.
     */
    public int ALL_TYPE = 0;
    public int REFLAMP_TYPE = 1;
    public int RECOMENDED_TYPE = 2;
    @BindView(R.id.filter_icon)
    View filterIcon;
    @BindView(R.id.filter)
    View filter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.first_text)
    TextView firstText;
    @BindView(R.id.emo_good)
    ImageView emoGood;
    @BindView(R.id.emo_good_text)
    TextView emoGoodText;
    @BindView(R.id.emo_bad)
    ImageView emoBad;
    @BindView(R.id.emo_bad_text)
    TextView emoBadText;
    @BindView(R.id.emo_answers)
    ImageView emoAnswers;
    @BindView(R.id.emo_answers_text)
    TextView emoAnswersText;
    @BindView(R.id.emo_friend)
    ImageView emoFriend;
    @BindView(R.id.emo_friend_text)
    TextView emoFriendText;
    private ReviewModel reviewModel;
    /**
     * These six flags form the FilterItem sent to the listener. setIsGoodFilter keeps good and bad
     * from both being true.
     */
    private boolean isShowGood, isShowBad, isShowFriend, isShowAnswer, isShowReflamp, isShowRecomended;
    private boolean isProfile, isMain;
    private UserModel userModel;
    private FilialModel filialModel;
    private Context mContext;
    private int currentType;
    private FilterListener callBack;
    /**
     * Cast inside fill() by isProfile. When it is null, the filter dropdown is hidden and
     * firstText is shown instead.
     */
    private final BaseModel model;
    /**
     * Filled from the model's additional counters. The bad total is reviews_1 plus reviews_2, and
     * the good total is reviews_4 plus reviews_5. fill() never zeroes them, so a counter missing
     * from the list keeps its earlier value.
     */
    private int badCount1, goodCount4, badCount2, goodCount5, recomendedCount;

    /**
     * Views are bound here by ButterKnife, so every bound field is usable once construction
     * finishes and before fill() runs.
     */
    public FilterItemVH(View itemView, BaseModel model, boolean isProfile, boolean isMain, FilterListener callback) {
        super(itemView);
        mContext = itemView.getContext();
        this.model = model;
        this.isProfile = isProfile;
        this.isMain = isMain;
        this.callBack = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseModel item, BaseModel headerEntity) {
    }

    @Override
    public void handle() {

    }

    @Override
    public void fill() {
        // Clearing both references first makes the later filialModel != null check reflect only
        // this call's model.
        this.filialModel = null;
        this.userModel = null;
        if (model == null) {
            filter.setVisibility(View.GONE);
            emoFriend.setVisibility(View.GONE);
            emoFriendText.setVisibility(View.GONE);
            firstText.setVisibility(View.VISIBLE);
        } else if (isProfile) {
            this.userModel = (UserModel) model;
            filter.setVisibility(View.VISIBLE);
            firstText.setVisibility(View.GONE);
        } else {
            this.filialModel = (FilialModel) model;
            filter.setVisibility(View.VISIBLE);
            firstText.setVisibility(View.GONE);
            // A filial with no reviews has nothing to filter, so the dropdown and its icon are
            // hidden.
            if (filialModel.getReviews_count() == 0) {
                filter.setVisibility(View.GONE);
                filterIcon.setVisibility(View.GONE);
            }
        }
        // Counters are read only outside main mode. In main mode the emoji listeners below are
        // attached without checking any count.
        if (!isMain) {
            ArrayList<AdditionalCounterModel> counters;
            if (isProfile) {
                counters = userModel.getAdditional_counters();
            } else {
                counters = filialModel.getAdditional_counters();
            }
            // Names must match exactly and unknown names are skipped. If a name repeats, the last
            // value wins. For example, reviews_1=3 and reviews_2=2 make the bad counter read "5".
            for (AdditionalCounterModel counter : counters) {
                if (counter.getName().equals("recommendations")) {
                    recomendedCount = counter.getValue();
                } else if (counter.getName().equals("reviews_1")) {
                    badCount1 = counter.getValue();
                } else if (counter.getName().equals("reviews_2")) {
                    badCount2 = counter.getValue();
                } else if (counter.getName().equals("reviews_4")) {
                    goodCount4 = counter.getValue();
                } else if (counter.getName().equals("reviews_5")) {
                    goodCount5 = counter.getValue();
                }
            }
        }
        // A profile is hidden only when it has neither reviews nor reflamps, since the popup
        // offers both. The filial branch repeats the earlier zero-review check.
        if ((isProfile && userModel.getReviews_count() == 0 && userModel.getReflamps_count() == 0)) {
            filter.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
        } else if (filialModel != null && filialModel.getReviews_count() == 0) {
            filter.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
        }
        setTitle();
        filter.setOnClickListener(v -> {
            showPopup();
        });
        // Outside main mode, a tap target is wired only when its sum is non-zero, so an empty
        // category cannot be selected. For example, 0+0 leaves the bad emoji without a listener.
        if (isMain || badCount1 + badCount2 != 0) {
            emoBad.setOnClickListener(v -> {
                setIsGoodFilter(false);
            });
            emoBadText.setOnClickListener(v -> {
                setIsGoodFilter(false);
            });
        }

        if (isMain || goodCount4+ goodCount5 != 0) {
            emoGood.setOnClickListener(v -> {
                setIsGoodFilter(true);
            });
            emoGoodText.setOnClickListener(v -> {
                setIsGoodFilter(true);
            });
        }
        if (!isMain) {
            // The labels show the summed counters, matching the sums used to decide whether the
            // emojis are clickable.
            emoBadText.setText(String.valueOf(badCount1 + badCount2));
            emoGoodText.setText(String.valueOf(goodCount4 + goodCount5));
            // The answered count comes from a different getter for each model type, and a count of
            // 0 leaves the answer emoji without a listener.
            int answer;
            if (isProfile) {
                answer = userModel.getReviews_with_official_answer();
            } else {
                answer = filialModel.getOfficial_answers_reviews_count();
            }
            emoAnswersText.setText(String.valueOf(answer));
            if (answer != 0) {
                emoAnswers.setOnClickListener(v -> {
                    setIsAnswers();
                });
                emoAnswersText.setOnClickListener(v -> {
                    setIsAnswers();
                });
            }
        } else if (isMain) {
            emoAnswers.setOnClickListener(v -> {
                setIsAnswers();
            });
            emoAnswersText.setOnClickListener(v -> {
                setIsAnswers();
            });
        }
        // The friends counter exists only for a filial outside main mode. Its text is set even
        // when the count is 0, but it is clickable only when the count is non-zero.
        if (!isProfile && !isMain) {
            if (filialModel.getFollowings_reviews_count() != 0) {
                emoFriend.setOnClickListener(v -> {
                    setIsFriend();
                });
                emoFriendText.setOnClickListener(v -> {
                    setIsFriend();
                });
            }
            emoFriend.setVisibility(View.VISIBLE);
            emoFriendText.setVisibility(View.VISIBLE);
            emoFriendText.setText(String.valueOf(filialModel.getFollowings_reviews_count()));
        } else {
            emoFriend.setVisibility(View.GONE);
            emoFriendText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the header as label, space, count from currentType. For example, all_review text and
     * 12 give "<label> 12". Main mode leaves the title unchanged. REFLAMP_TYPE reads userModel,
     * which only the profile path sets.
     */
    private void setTitle() {
        if (!isMain) {
            if (currentType == ALL_TYPE) {
                int text;
                if (isProfile) {
                    text = R.string.all_profile_review;
                } else {
                    text = R.string.all_review;
                }
                int counts;
                if (isProfile) {
                    counts = userModel.getReviews_count();
                } else {
                    counts = filialModel.getReviews_count();
                }
                title.setText(mContext.getText(text) + " " + counts);
            } else if (currentType == RECOMENDED_TYPE) {
                title.setText(mContext.getText(R.string.recomended_review) + " " + recomendedCount);
            } else if (currentType == REFLAMP_TYPE) {
                title.setText(mContext.getText(R.string.reflamp_review) + " " + userModel.getReflamps_count());
            }
        }
    }


    /**
     * The menu is rebuilt on every open, and its titles are recomputed from the current counts.
     * The first item is checked when currentType is ALL_TYPE, and the second item otherwise.
     */
    private void showPopup() {
        PopupMenu popupMenu = new PopupMenu(mContext, filter);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.filter_item_menu, menu);
        if (currentType == ALL_TYPE) {
            menu.findItem(R.id.first).setChecked(true);
        } else {
            menu.findItem(R.id.second).setChecked(true);
        }
        // Choosing all reviews clears both category flags and shows the icon again, which the
        // reflamp choice may have hidden. It then clears the emoji filters, retitles and notifies
        // the listener. Returning false leaves the menu to its default handling.
        menu.findItem(R.id.first).setOnMenuItemClickListener(menuItem -> {
            currentType = ALL_TYPE;
            filterIcon.setVisibility(View.VISIBLE);
            isShowRecomended = false;
            isShowReflamp = false;
            resetState();
            setTitle();//0- all
            callBack.click(getCurrentFilterItem());
            return false;
        });
        menu.findItem(R.id.second).setOnMenuItemClickListener(menuItem -> {
            // The second item is reflamps for a profile and recommendations for a filial, and the
            // two category flags are set as opposites. Only the profile case hides filterIcon.
            currentType = isProfile ? REFLAMP_TYPE : RECOMENDED_TYPE;
            if (isProfile) {
                filterIcon.setVisibility(View.GONE);
                isShowReflamp = true;
                isShowRecomended = false;
            } else {
                isShowReflamp = false;
                isShowRecomended = true;
            }
            resetState();
            setTitle();
            callBack.click(getCurrentFilterItem());
            return false;
        });
        int text;
        if (isProfile) {
            text = R.string.all_profile_review;
        } else {
            text = R.string.all_review;
        }
        int counts;
        if (isProfile) {
            counts = userModel.getReviews_count();
        } else {
            counts = filialModel.getReviews_count();
        }
        menu.findItem(R.id.first).setTitle(mContext.getText(text) + " " + counts);
        int res;
        if (isProfile) {
            res = R.string.reflamp_review;
        } else {
            res = R.string.recomended_review;
        }
        int count;
        if (isProfile) {
            count = userModel.getReflamps_count();
        } else {
            count = recomendedCount;
        }
        // The second title is built as label, space and count, followed by three trailing spaces.
        menu.findItem(R.id.second).setTitle(mContext.getText(res) + " " + count + "   ");
        popupMenu.show();
    }

    /**
     * Changes only filterIcon's visibility and leaves the filter flags and other views as they
     * are.
     */
    public void hide(boolean hide) {
        if (hide) {
            filterIcon.setVisibility(View.GONE);
        } else {
            filterIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the four emoji flags and returns their icons and texts to steel. The category flags
     * are left as they are, so a FilterItem built next still carries the chosen category.
     */
    public void resetState() {
        isShowGood = false;
        isShowBad = false;
        isShowFriend = false;
        isShowAnswer = false;
        emoGood.setColorFilter(null);
        emoBad.setColorFilter(null);
        emoFriend.setColorFilter(null);
        emoAnswers.setColorFilter(null);
        emoGoodText.setTextColor(mContext.getResources().getColor(R.color.steel));
        emoBadText.setTextColor(mContext.getResources().getColor(R.color.steel));
        emoFriendText.setTextColor(mContext.getResources().getColor(R.color.steel));
        emoAnswersText.setTextColor(mContext.getResources().getColor(R.color.steel));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Good and bad are exclusive toggles. Tapping the active one turns it off, and tapping the
     * other one switches. For example, with good on, tapping bad gives good=false and bad=true,
     * and the good icon loses its tint.
     */
    private void setIsGoodFilter(boolean isGood) {
        if (isGood) {
            isShowBad = false;
            isShowGood = !isShowGood;
            emoGoodText.setTextColor(mContext.getResources().getColor(isShowGood ? R.color.color_blue : R.color.steel));
            emoBadText.setTextColor(mContext.getResources().getColor(R.color.steel));
            PorterDuffColorFilter colorFilter = isShowGood ? getFilter() : null;
            emoGood.setColorFilter(colorFilter);
            emoBad.setColorFilter(null);
        } else {
            isShowGood = false;
            isShowBad = !isShowBad;
            emoBadText.setTextColor(mContext.getResources().getColor(isShowBad ? R.color.color_blue : R.color.steel));
            emoGoodText.setTextColor(mContext.getResources().getColor(R.color.steel));
            PorterDuffColorFilter colorFilter = isShowBad ? getFilter() : null;
            emoBad.setColorFilter(colorFilter);
            emoGood.setColorFilter(null);
        }
        callBack.click(getCurrentFilterItem());
    }

    /**
     * A new object is built on each call, so a listener holding it does not see later taps change
     * it.
     */
    private FilterItem getCurrentFilterItem() {
        return new FilterItem(isShowGood,isShowBad,isShowFriend,isShowAnswer,isShowReflamp,isShowRecomended);
    }

    /**
     * Toggles independently of good and bad, so friends can be combined with either of them.
     */
    private void setIsFriend() {
        isShowFriend = !isShowFriend;
        PorterDuffColorFilter colorFilter = isShowFriend ? getFilter() : null;
        emoFriend.setColorFilter(colorFilter);
        emoFriendText.setTextColor(mContext.getResources().getColor(isShowFriend ? R.color.color_blue : R.color.steel));
        callBack.click(getCurrentFilterItem());

    }

    /**
     * Toggles independently of the other flags and uses the same blue-or-steel pair as the other
     * counters.
     */
    private void setIsAnswers() {
        isShowAnswer = !isShowAnswer;
        PorterDuffColorFilter colorFilter = isShowAnswer ? getFilter() : null;
        emoAnswers.setColorFilter(colorFilter);
        emoAnswersText.setTextColor(mContext.getResources().getColor(isShowAnswer ? R.color.color_blue : R.color.steel));
        callBack.click(getCurrentFilterItem());
    }

    /**
     * SRC_IN keeps each icon pixel's alpha but replaces its colour with color_blue. A new filter
     * is created on every call.
     */
    private PorterDuffColorFilter getFilter() {
        return new PorterDuffColorFilter(mContext.getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Holds one snapshot of the six flags. The fields are private and set only in the constructor.
     */
    public class FilterItem {
        private boolean isShowGood;
        private boolean isShowBad;
        private boolean isShowFriend;
        private boolean isShowAnswer;
        private boolean isShowReflamp;
        private boolean isShowRecomended;

        public FilterItem(boolean isShowGood, boolean isShowBad, boolean isShowFriend, boolean isShowAnswer, boolean isShowReflamp, boolean isShowRecomended) {
            this.isShowGood = isShowGood;
            this.isShowBad = isShowBad;
            this.isShowFriend = isShowFriend;
            this.isShowAnswer = isShowAnswer;
            this.isShowReflamp = isShowReflamp;
            this.isShowRecomended = isShowRecomended;
        }

        public boolean isShowGood() {
            return isShowGood;
        }

        public boolean isShowBad() {
            return isShowBad;
        }

        public boolean isShowFriend() {
            return isShowFriend;
        }

        public boolean isShowAnswer() {
            return isShowAnswer;
        }

        public boolean isShowReflamp() {
            return isShowReflamp;
        }

        public boolean isShowRecomended() {
            return isShowRecomended;
        }
    }

    /**
     * Called after every popup choice or emoji tap with the full current filter state, not just
     * the change.
     */
    public interface FilterListener {
        void click(FilterItem item);
    }


}
