/*
 * Manages a comment-entry panel pinned to the bottom of a review or discussion screen. Its views
 * are inflated and bound on the first changeCommentPanel(true) or setParentNick call, added to the
 * given parent layout, and then faded in or out on later calls. setType and setParentNick choose
 * between a top-level comment and a reply that starts with a coloured "@nick, " mention, which a
 * text watcher tracks. Send locks further sends, hides the panel, shows a progress dialog and
 * posts a URL-style payload through the presenter; response then unlocks, inserts the returned
 * comment and clears the field.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.CommentView;
import com.sellenia.mobile.view.dialogs.ProgressDialog;

import java.util.Calendar;
import java.util.TimeZone;

public class CommentPanelProvider {

    private static final String TAG = CommentPanelProvider.class.getSimpleName();

    @BindView(R.id.comment_fl)
    RelativeLayout mCommentLayout;

    @BindView(R.id.main_rl)
    RelativeLayout mainRL;

    @BindView(R.id.comment_cet)
    CommentView mCommentET;

    @BindView(R.id.send_comment_iv)
    ImageView mSendComment;

    @BindView(R.id.off_answer_s)
    SwitchCompat bacAnswerSwitch;

    /**
     * Values stored in mCurrentType. COMMENT_TO_COMMENT adds parent_id to the payload and makes
     * response insert the new comment under mParentID.
     */
    public static final int COMMENT = 0;
    public static final int COMMENT_TO_COMMENT = 1;
    public static final int OFFICIAL_COMMENT = 3;

    Context mContext;

    /**
     * Obtained lazily in showKeyboard; until then hideKeyboard does nothing.
     */
    private InputMethodManager mImm;

    private int bacId;
    private RelativeLayout mParentLayout;
    private FrameLayout mBottomLayout;
    private String mReviewID;
    private String mParentID;
    private ReviewPresenter mPresenter;
    /**
     * Starts as the constructor flag, is overwritten with the switch state in initViews and
     * follows the switch afterwards. While it and the switch are both true, response skips
     * inserting the comment into the list.
     */
    private boolean isOfficialAnswer;
    private ProgressDialog mProgressDialog;
    String mParentNick;

    /**
     * First argument to sendComment; the value "reviews" also makes sendFakeComment mark the
     * object type as "review" rather than "discussion".
     */
    String mParentType = "reviews";

    private long mClickTime = 0;
    /**
     * Remembers that the panel was last opened for a reply, so that a later top-level open clears
     * the leftover reply text.
     */
    private boolean isCommentToComment = false;
    /**
     * True only while the field still begins with the exact mention prefix.
     */
    private boolean isParentNick = false;

    int mCurrentType = COMMENT;

    private boolean isBac = false;
    /**
     * Blocks repeated sends until response arrives or the text turns out to be empty.
     */
    private boolean isLockSend = false;

    /**
     * Only stores its arguments; no views exist until the panel is first shown. The progress
     * dialog is created once here and reused for every send.
     */
    public CommentPanelProvider(Context context, ReviewPresenter reviewPresenter, RelativeLayout layout, FrameLayout frameLayout, String reviewID, boolean isBacAnswer, boolean isOfficialComment) {
        mContext = context;
        mParentLayout = layout;
        mBottomLayout = frameLayout;
        mReviewID = reviewID;
        isBac = isBacAnswer;
        mPresenter = reviewPresenter;
        isOfficialAnswer = isOfficialComment;
        mProgressDialog = ProgressDialog.newInstance();
    }

    public void setParentType(String type) {
        mParentType = type;
    }

    // Drops the highlighted "@nick, " prefix colouring once the mention has been edited away
    private void turnOffMention() {
        isParentNick = false;
        // Rebuilds the whole text with one black span covering every character and copies it back
        // into the editable, so the blue mention span no longer colours the prefix.
        Spannable spannable = new SpannableString(mCommentET.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bpblack)), 0,
                mCommentET.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.removeSpan(mCommentET);
        mCommentET.getEditableText().replace(0, mCommentET.getText().length(),
                spannable, 0, mCommentET.getText().length());
    }

    /**
     * Inflates comment_layout without a parent and binds the annotated fields. Afterwards
     * mCommentET is non-null, and the other methods use that as their sign that the views already
     * exist.
     */
    private void initViews() {
        View view = View.inflate(mContext, R.layout.comment_layout, null);
        ButterKnife.bind(this, view);

        // The switch starts checked only for users allowed official answers when the caller did
        // not pass isOfficialComment. For example, isBac true with isOfficialComment false gives a
        // checked switch and isOfficialAnswer true; with isOfficialComment also true, both end up
        // false.
        bacAnswerSwitch.setChecked(isBac && !isOfficialAnswer);
        isOfficialAnswer = bacAnswerSwitch.isChecked();
        bacAnswerSwitch.setVisibility(isBac ? View.VISIBLE : View.GONE);
        if (isBac)
            bacAnswerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isOfficialAnswer = isChecked;
                }
            });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.alignWithParent = true;
        params.setMargins(0,0,0,0);
        mCommentLayout.setLayoutParams(params);

        // Setting any click listener, even null, makes the view clickable, so taps on the panel
        // are consumed instead of reaching views behind it.
        mCommentLayout.setOnClickListener(null);

        // Dismissing the soft keyboard also hides the panel.
        mCommentET.setOnSoftKeyboardListener(new CommentView.OnSoftKeyboardListener() {
            @Override
            public void onHidden() {
                changeCommentPanel(false);
            }
        });
        mCommentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With mParentNick "@ann, " (length 6), shortening the text to "@ann" or editing
                // it to "@an, hi" turns the mention off, while "@ann, hi" keeps it.
                if (isParentNick) {
                    if (s.length() < mParentNick.length()) {
                        turnOffMention();
                    } else if (s.length() >= mParentNick.length()){
                        String substring = s.toString().substring(0, mParentNick.length());
                        if (!substring.equals(mParentNick)) {
                            turnOffMention();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLockSend) {
                    isLockSend = true;
                    String textComment = mCommentET.getText().toString();
                    // Strips the mention, so "@ann, hello" is sent as "hello". If the cut fails,
                    // the exception is logged and the full text is sent.
                    if (mCurrentType == COMMENT_TO_COMMENT && isParentNick) {
                        try {
                            textComment = textComment.substring(mParentNick.length(), textComment.length());
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }

                    changeCommentPanel(false);
                    hideKeyboard();
                    // The check runs after stripping, so a field holding only "@ann, " counts as
                    // empty. It then shows an error and releases the lock.
                    if (textComment.length() > 0) {
                        if (mProgressDialog != null && !mProgressDialog.isAdded()) {
                            // Requires the context to be a BaseActivity for its fragment manager.
                            // An already added dialog is not shown again; a synthetic exception is
                            // logged instead.
                            mProgressDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), ProgressDialog.TAG);
                        } else {
                            Crashlytics.logException(new NullPointerException("progressDialog 1"));
                        }
                        sendCreateRequest(mCurrentType, textComment);
                    } else {
                        isLockSend = false;
                        SnackbarHelper.showError(mSendComment, mContext.getResources().getString(R.string.empty_comment_error));
                    }
                }
            }
        };

        mSendComment.setOnClickListener(onClickListener);
    }

    /**
     * A reply whose mention was edited away is downgraded to a top-level comment here. That leaves
     * parent_id out of the payload and makes response use the one-argument addItem.
     */
    private void sendCreateRequest(int type, String textComment) {
        if (mCurrentType == COMMENT_TO_COMMENT) {
            mCurrentType = isParentNick ? COMMENT_TO_COMMENT : COMMENT;
        }
        String encodedText = Util.getEncodedText(textComment);
        mPresenter.sendComment(mParentType, configurePayload(encodedText));
    }

    public void clearComment() {
        mCommentET.setText("");
    }

    /**
     * With mReviewID "42", text "hi", a reply to parent "7" and the switch on, this yields
     * "id=42&text=hi&parent_id=7&is_official_answer=true". Only the text is encoded, by the
     * caller.
     */
    private String configurePayload(String encodedText) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("id=" + mReviewID);
        stringBuilder.append("&text=" + encodedText);
        if (mCurrentType == COMMENT_TO_COMMENT && mParentID != null) {
            stringBuilder.append("&parent_id=" + mParentID);
        }
        if (bacAnswerSwitch.isChecked()) {
            stringBuilder.append("&is_official_answer=true");
        }
        return stringBuilder.toString();
    }

    /**
     * Does nothing but log unless both the parent layout and the bottom layout were supplied.
     * Showing fades the bottom bar out, and hiding fades it back in over 1000 ms.
     */
    public void changeCommentPanel(boolean isVisible) {
        if (mParentLayout != null && mBottomLayout != null) {
            if (isVisible) {
                if (mBottomLayout.getAlpha() > 0.0F) {
                    ViewCompat.animate(mBottomLayout).setDuration(200).alphaBy(1.0F).alpha(0.0F);
                }
                if (mCommentET == null) {
                    initViews();
                    mParentLayout.addView(mainRL);
                } else {
                    mainRL.setVisibility(View.VISIBLE);
                    ViewCompat.animate(mainRL).setDuration(100).alphaBy(0.0F).alpha(1.0F);
                }
                // Opening a top-level comment right after a reply clears the reply's leftover
                // text; opening a reply records that state.
                if (isCommentToComment && mCurrentType == COMMENT) {
                    isCommentToComment = false;
                    mCommentET.setText("");
                } else if (mCurrentType == COMMENT_TO_COMMENT) {
                    isCommentToComment = true;
                }
                mCommentET.requestFocus();
                showKeyboard();
            } else {
                // A null mCommentET means the panel was never shown, so there is nothing to hide.
                if (mCommentET != null) {
                    mCommentET.clearFocus();
                    ViewCompat.animate(mainRL).setDuration(100).alphaBy(1.0F).alpha(0.0F);
                    mainRL.setVisibility(View.GONE);
                }
                if (mBottomLayout.getAlpha() < 1.0F) {
                    ViewCompat.animate(mBottomLayout).setDuration(1000).alphaBy(0.0F).alpha(1.0F);
                }
            }
        } else {
            Log.e(TAG, "something is null " + mainRL);
        }
    }

    public void setParentNick(String nick) {
        String nickToSet = "@" + nick + ", ";
        isParentNick = true;
        mParentNick = nickToSet;
        if (mCommentET == null) {
            initViews();
            mParentLayout.addView(mainRL);
        } else {
            mainRL.setVisibility(View.VISIBLE);
            ViewCompat.animate(mainRL).setDuration(100).alphaBy(0.0F).alpha(1.0F);
        }
        Spannable spannable = new SpannableString(nickToSet);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue)), 0,
                nickToSet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // isParentNick and mParentNick are set before this call because setText fires the text
        // watcher, which must find a matching prefix so the mention is kept.
        mCommentET.setText(spannable);
        mCommentET.setSelection(nickToSet.length());
    }

    public void showKeyboard() {
        if (mImm == null) {
            mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        mImm.showSoftInput(mCommentET, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        if (mImm != null)
            mImm.hideSoftInputFromWindow(mCommentET.getWindowToken(), 0);
    }

    public String getText() {
        return mCommentET.getText().toString();
    }

    /**
     * The type and parent id read later by sendCreateRequest, configurePayload and response.
     */
    public void setType(int type, String id) {
        mCurrentType = type;
        mParentID = id;
    }

    /**
     * Runs after the presenter's send completes. mCurrentType here already includes the downgrade
     * from sendCreateRequest. The panel is hidden, the field cleared and a success message shown
     * in every case.
     */
    public void response(CommentModel commentModel) {
        isLockSend = false;
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            mProgressDialog.dismiss();
        }
        Logger.d(TAG, "bacAnswerSwitch.isChecked() " + bacAnswerSwitch.isChecked());
        // For an official answer posted with the switch on, both the keyboard hiding and the list
        // insertion are skipped.
        if (!(isOfficialAnswer && bacAnswerSwitch.isChecked())) {
            hideKeyboard();
            if (mCurrentType == COMMENT) {
                mPresenter.addItem(commentModel);
            } else if (mCurrentType == COMMENT_TO_COMMENT) {
                mPresenter.addItem(commentModel, mParentID);
            }
        }
        changeCommentPanel(false);
        clearComment();
        SnackbarHelper.showMessage(mainRL, mContext.getResources().getString(R.string.add_new_comment_success));
    }

    private void getComment(String postString) {
        mPresenter.getComment(postString);
    }

    private void sendFakeComment(final String text, final String commentID) {
        final Handler handler = new Handler();
        final CommentModel ownComment = new CommentModel();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Calendar calendar = Calendar.getInstance();
                        TimeZone timeZone = TimeZone.getDefault();
                        calendar.setTimeZone(timeZone);
                        if (commentID.length() > 0)
                            ownComment.setId(commentID);
                        ownComment.setIs_liked(false);
                        ownComment.setIs_my(true);
                        ownComment.setCommented_object_type(mParentType.equals("reviews".toString()) ? "review" : "discussion");
                        ownComment.setDate_created(calendar.getTime());
                        if (mCurrentType == COMMENT_TO_COMMENT) {
                            ownComment.setParent(new CommentModel());
                            ownComment.getParent().setUser(new UserModel());
                            ownComment.getParent().getUser().setName(mParentNick.substring(0, mParentNick.length() - 2));
                            ownComment.setText(text.substring(mParentNick.length(), text.length()));
                        } else {
                            ownComment.setText(text);
                        }
                        String id = AuthHelper.getUserID(mContext);
                        ownComment.setUser_id(id);
                        clearComment();
                    }
                });
            }
        };
        new Thread(runnable).start();
    }
}
