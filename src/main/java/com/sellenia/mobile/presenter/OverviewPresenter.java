/*
 * Drives the screen for writing a new place review or editing an existing one: viewCreated binds
 * the fragment and toolbar, then init wires the rating view, the text field, the photo panel and
 * the draft restore, and starts loading the review when editing. Text and star changes of a new
 * review are saved as a per-filial draft through DraftUtil, while a counter line colors the text
 * length against the 100 to 10,000 character limits. sendReview validates the input, asks the
 * server for a preview that flags bad words, and request then posts the review through the
 * PostUseCase, with PostSubscriber closing the screen on success. Selected photos live as paths in
 * mCheckedPhotos, and makePhotosString pairs them with the temporary IDs held by
 * TempPhotoProvider. viewCreated must run before init, and init before anything that reads
 * mTempPhotoProvider or mPostUseCase.
 */
package com.sellenia.mobile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.IPhotosDialog;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.filial.FilialResult;
import com.sellenia.mobile.model.review.PreviewReviewResult;
import com.sellenia.mobile.model.review.ReviewResult;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.util.DraftUtil;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.IBackPressed;
import com.sellenia.mobile.view.adapters.MakePanelPhotosAdapter;
import com.sellenia.mobile.view.dialogs.ChoicePhotoDialog;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.mobile.view.provides.PopupMenuProvider;
import com.sellenia.mobile.view.provides.TempPhotoProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the photo-dialog and back-press interfaces so the photo panel, the chooser and the
 * hosting activity can call back into this presenter.
 */
public class OverviewPresenter implements IPresenter, IPhotosDialog, IMakeCallback, IBackPressed {

    private static final String TAG = OverviewPresenter.class.getSimpleName();

    /**
     * Set only by init; request posts through it and destroy unsubscribes it, so both need init to
     * have run first.
     */
    private PostUseCase mPostUseCase;
    /**
     * Adapter of the horizontal photo list; created in preparePhotoPanel and handed to
     * mTempPhotoProvider as well.
     */
    private MakePanelPhotosAdapter mPhotoPanelAdapter;
    /**
     * Holds a PhotoObject per photo with its path and temporary ID; makePhotosString reads those
     * IDs, and changes to mCheckedPhotos reach it through setListPath, removeID or clear.
     */
    private TempPhotoProvider mTempPhotoProvider;
    private Callback mCallback;
    /**
     * Opens the rules page; shared by the suggester click listeners set in init and in
     * setSuggester.
     */
    private Intent mRulesIntent;

    /**
     * Created in viewCreated and bound to the rating view in init; forwards each new star value to
     * changeRatingText.
     */
    private IChangeRating mRatingListener;
    /**
     * Text of the loaded review when editing, empty for a new one; isShowConfirm compares the
     * current text with it to decide whether leaving needs a confirmation.
     */
    private String        oldReview     = "";
    /**
     * Paths or image values of the selected photos, in order; created in init if still null and
     * replaced by a new list when an edited review with photos loads.
     */
    private List<String>  mCheckedPhotos;

    /**
     * Photo count of the loaded review, 0 for a new one; isShowConfirm treats any other count as a
     * change.
     */
    private int     oldPhotoCount = 0;
    /**
     * Star value of the loaded review; stays -1 until ReviewSubscriber loads one.
     */
    private int     mRating       =-1;
    /**
     * Checked last in checkErrors; when true, the photo upload error blocks sending.
     */
    private boolean isFailedID    = false;
    /**
     * Sent as is_recommended in both the new and the edit payload.
     */
    private boolean isRecommended = false;
    /**
     * Inclusive lower bound on the trimmed text length: checkErrors rejects anything shorter, and
     * setSuggester moves from its first to its second hint at this value.
     */
    private static final int MIN_TEXT_LEGHT = 100;
    /**
     * Exclusive upper bound: a trimmed length of 10,000 or more is rejected by checkErrors and
     * shown with the last hint by setSuggester.
     */
    private static final int MAX_TEXT_LEGHT = 10_000;
    /**
     * Static, so the path chosen in makePhoto is shared by every presenter instance and can be
     * read back through getPhotoFromCameraPath after the camera returns.
     */
    private static String currentPhotoPath;

    /**
     * Receives star values from the rating view once init has bound mRatingListener to it.
     */
    public interface IChangeRating{
        void onChangeRating(int rating);
    }

    /**
     * Built by the injector; the fragment and the use case arrive later through viewCreated and
     * init.
     */
    @Inject
    public OverviewPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    /**
     * First setup step: keeps the fragment, creates the rating listener that init binds, registers
     * this presenter for back presses with the host, and sets up the toolbar. The fragment's
     * context must be a BaseActivity, since it is cast here.
     */
    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        mFragment = (OverviewFragment) fragment;
        mRatingListener = rating -> changeRatingText(rating);

        ((BaseActivity)mFragment.getContext()).registedOBListener(this);
        prepareActionBar(mFragment.getToolbar());
    }

    /**
     * Maps the star value to a label and a color; any value outside 1 to 5, such as 0 for no
     * stars, keeps the default prompt in charcoal grey. For a new review the value is also stored
     * as the draft's stars, so a restored draft gets its rating back.
     */
    private void changeRatingText(int rating){
        String ratingText = "Оцените это место";
        int colorID = R.color.charcoal_grey;
        switch (rating){
            case 1 : {ratingText = "Плохо"; colorID = R.color.color_rating_1; break;}
            case 2 : {ratingText = "Бывает лучше"; colorID = R.color.color_rating_2; break;}
            case 3 : {ratingText = "Нормально"; colorID = R.color.color_rating_3; break;}
            case 4 : {ratingText = "Хорошо"; colorID = R.color.color_rating_4; break;}
            case 5 : {ratingText = "Отлично!"; colorID = R.color.color_rating_5; break;}
        }
        if(!mFragment.isEdit()) {
            DraftUtil.saveDraftStars(mFragment.getContext(), mFragment.getFilialId(), rating);
        }
        mFragment.getRatingTextFTV().setText(ratingText);
        mFragment.getRatingTextFTV().setTextColor(mFragment.getContext().getResources().getColor(colorID));
    }
    /**
     * Set in viewCreated; nearly every method reads the views, ids and context through it.
     */
    OverviewFragment mFragment;

    /**
     * Second setup step, after viewCreated. Binds the rating listener and the content field,
     * builds the photo panel, reapplies photos kept from an earlier init, then starts the review
     * load when editing and deals with a saved draft.
     */
    public void init( PostUseCase postUseCase) {
        mFragment.getRatingOR().bindChangeListener(mRatingListener);
        mCallback = new Callback() {
            @Override
            public void openGallery() {
                // The chooser opens only when Util.hasGalleryPermission grants access; otherwise
                // nothing opens from here.
                if (Util.hasGalleryPermission(mFragment.getContext(), 8)) {
                    openPhotoOfGallery();
                }
            }

            @Override
            public void openCamera() {
                makePhoto();
            }
        };
        this.mPostUseCase = postUseCase;
        // Created only once, so photos selected before a repeated init survive it.
        if (mCheckedPhotos == null) {
            mCheckedPhotos = new ArrayList<>();
        }
        prepareContentField();
        // Must precede the merge below and getReview, since both use mTempPhotoProvider.
        preparePhotoPanel();
        if (mCheckedPhotos != null && mCheckedPhotos.size() > 0) {
            // A copy is passed because mergePhotos clears mCheckedPhotos before adding; passing
            // the same list would empty it first and lose every path.
            mergePhotos(new ArrayList<>(mCheckedPhotos));
            mTempPhotoProvider.setListPath(getPhotosPath());
        }
        // Tapping the add-photo button opens the popup menu whose two choices call mCallback.
        mFragment.getAddPhotosIB().setOnClickListener(view ->
                        PopupMenuProvider.openAddPhotoMenu(mFragment.getContext(), mFragment.getAddPhotosIB(), mCallback)
        );

        // For an edit, the form is filled later and asynchronously by ReviewSubscriber.
        if (mFragment.isEdit()) getReview();
        mRulesIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://team.sellenia.ru/rules"));
        mFragment.getSuggester().setOnClickListener(view -> mFragment.getContext().startActivity(mRulesIntent));
        // isShow tells whether a draft is kept for this filial. When continuing, the draft is
        // restored without asking; otherwise the user is asked through showDialog. With no draft
        // nothing is restored.
        boolean isShow = DraftUtil.isShowDraft(mFragment.getContext(), mFragment.getFilialId());
        if (mFragment.isContinue() && isShow) {
            mFragment.getRatingOR().setRating(DraftUtil.getSaveStarsDraft(mFragment.getContext(), mFragment.getFilialId()));
            mFragment.getContentET().setText(DraftUtil.getSaveTextDraft(mFragment.getContext(), mFragment.getFilialId()));
            setSuggester(DraftUtil.getSaveTextDraft(mFragment.getContext(), mFragment.getFilialId()));
        } else {
            if(isShow)
                showDialog(mFragment.getFilialId());
        }
        // The placeholder title means the filial name is unknown, so it is loaded
        if ("Написать отзыв".equals(mFragment.getFilialName())) {
            // The title changes only when the response carries a non-empty filial name; a failure
            // leaves the placeholder in place.
            RestFactory.getSelleniaService().getFilial(mFragment.getFilialId(), AuthHelper.getToket(), ScopesHelper.getScopes(16)).enqueue(new retrofit2.Callback<FilialResult>() {
                @Override
                public void onResponse(Call<FilialResult> call, Response<FilialResult> response) {
                    if (response != null && response.body() != null && response.body().getFilial() != null && !TextUtils.isEmpty(response.body().getFilial().getName()))
                        mFragment.getToolbar().setTitle(response.body().getFilial().getName());
                }

                @Override
                public void onFailure(Call<FilialResult> call, Throwable t) {

                }
            });

        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Unsubscribes the post use case only; the review load runs on the fragment's own use
        // case, which is not touched here.
        mPostUseCase.unsubscribe();
    }

    /**
     * Shows the photo chooser unless the new instance is already added, in which case an exception
     * is logged to Crashlytics instead.
     */
    private void openPhotoOfGallery(){
        ChoicePhotoDialog choiceDialog = ChoicePhotoDialog.newInstance(false);
        if(choiceDialog != null && !choiceDialog.isAdded())
            choiceDialog.show(mFragment.getChildFragmentManager(),ChoicePhotoDialog.TAG);
        else Crashlytics.logException(new NullPointerException("progressDialog 3"));
    }

    /**
     * Returns the live list itself, not a copy, so callers share it with this presenter.
     */
    @Override
    public List<String> getPhotosPath() {
        return mCheckedPhotos;
    }

    /**
     * Called when a photo is toggled on the panel. Removing the only photo clears the list and the
     * provider at once; removing one of several drops just that path and its provider entry.
     */
    @Override
    public void onChangePhotos(String path, boolean isAdd) {
        if (isAdd) {
            mCheckedPhotos.add(path);
        } else if (mCheckedPhotos.size() == 1) {
            mCheckedPhotos.clear();
            mTempPhotoProvider.clear();
        } else {
            mTempPhotoProvider.removeID(path);
            mCheckedPhotos.remove(path);
        }
    }

    @Override
    public int getPhotosCount() {
        return mCheckedPhotos.size();
    }

    /**
     * Replaces the selection with photos and shows the panel only when it is non-empty; callers
     * then push the list to mTempPhotoProvider, as init and onActivityResult do.
     */
    @Override
    public void mergePhotos(List<String> photos) {
        mCheckedPhotos.clear();
        mCheckedPhotos.addAll(photos);
        if (mCheckedPhotos.size() > 0)
            mFragment.getPhotosRV().setVisibility(View.VISIBLE);
        else mFragment.getPhotosRV().setVisibility(View.GONE);
    }


    @Override
    public void onPhotoPanelVisible() {
    }

    @Override
    public void onEmptyPhotosPanel() {

    }

    /**
     * Builds the horizontal photo list and the provider that shares its adapter and the add-photo
     * button; the panel starts hidden unless photos are already selected.
     */
    private void preparePhotoPanel() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mFragment.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mPhotoPanelAdapter = new MakePanelPhotosAdapter(mFragment.getContext(), this);
        mTempPhotoProvider = new TempPhotoProvider(mFragment.getContext(), mFragment.getFilialId(), mPhotoPanelAdapter, mFragment.getAddPhotosIB());
        mFragment.getPhotosRV().setAdapter(mPhotoPanelAdapter);
        mFragment.getPhotosRV().setLayoutManager(layoutManager);
        if (mCheckedPhotos.size() > 0)
            mFragment.getPhotosRV().setVisibility(View.VISIBLE);
        else mFragment.getPhotosRV().setVisibility(View.GONE);
    }

    /**
     * Wires the text field: gaining focus shows the length counter, losing it shows a neutral
     * hint, and every edit updates the counter and, for a new review with text, the draft.
     */
    private void prepareContentField() {
        // Scrolls the field so that character offset 300 is in view.
        mFragment.getContentET().bringPointIntoView(300);
        mFragment.getContentET().setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                setSuggester(mFragment.getContentET().getText().toString());
            else mFragment.getSuggester().setText(mFragment.getContext().getText(R.string.empty_suggerter_not_active));
        });
        mFragment.getContentET().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field never overwrites the draft, so deleting all the text keeps the
                // last non-empty draft.
                if (!TextUtils.isEmpty(s)) {
                    if (!mFragment.isEdit())
                        DraftUtil.saveDraft(mFragment.getContext(), mFragment.getFilialName(), mFragment.getFilialId(), getRating(), s.toString());
                }
                setSuggester(s.toString());
            }
        });
    }

    /**
     * Shows the trimmed length followed by a hint picked by length band, the number colored and
     * the hint in black. Below 100 and from 10,000 up use color_rating_1; the bands 100 to 249,
     * 250 to 4,999, 5,000 to 5,999, 6,000 to 6,999 and 7,000 to 9,999 use color_rating_4. For
     * example 150 characters gives "150 " plus suggerter2, with "150" in color_rating_4.
     */
    private void setSuggester(String sequence) {
        // Strips trailing whitespace only, so "abc  " counts as 3 characters while leading spaces
        // still count.
        sequence = sequence.replaceFirst("\\s++$", "");
        if (!TextUtils.isEmpty(sequence)) {
            String text;
            int color;
            String str = String.valueOf(sequence.length());
            if (sequence.length() >= MAX_TEXT_LEGHT) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter7);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_1);
            } else if (sequence.length() >= 7000) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter6);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_4);
            } else if (sequence.length() >= 6000) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter5);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_4);
            } else if (sequence.length() >= 5000) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter4);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_4);
            } else if (sequence.length() >= 250) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter3);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_4);
            } else if (sequence.length() >= MIN_TEXT_LEGHT) {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter2);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_4);
            } else {
                text = str + " " + mFragment.getContext().getText(R.string.suggerter1);
                color = mFragment.getContext().getResources().getColor(R.color.color_rating_1);
            }
            // The number span covers offsets 0 to str.length(); the hint span starts after the
            // separating space, so the space itself stays unstyled.
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), str.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mFragment.getSuggester().setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            mFragment.getSuggester().setText(mFragment.getContext().getText(R.string.empty_suggerter));
            mFragment.getSuggester().setTextColor(Color.BLACK);
            // Replaces any click listener on the suggester with the rules link set in init.
            mFragment.getSuggester().setOnClickListener(view -> mFragment.getContext().startActivity(mRulesIntent));
        }

    }

    /**
     * Validates in a fixed order and reports only the first failure: no stars, then too short,
     * then too long, then a failed photo upload. Length is taken after trimming trailing
     * whitespace, as in setSuggester. On success the add-review success event is sent right away,
     * before the preview and post requests; on failure a snackbar shows the message and an error
     * event carries it.
     */
    private boolean checkErrors() {
        boolean sendOk = false;
        String text = mFragment.getContentET().getText().toString().replaceFirst("\\s++$", "");
        String error = null;
        int length = 0;
        if(!TextUtils.isEmpty(text))
            length = text.length();
        if (getRating() == 0)
            error = mFragment.getContext().getResources().getString(R.string.make_review_rating_error);
        else if (length < MIN_TEXT_LEGHT){
            String less = mFragment.getContext().getResources().getString(R.string.make_review_less_symbols_error1);
            String symbol = mFragment.getContext().getResources().getString(R.string.make_review_less_symbols_error2);
            // Number of missing characters, also the plural quantity: 60 characters gives 40,
            // which is inserted into the plural string and placed between the two message parts.
            int count = MIN_TEXT_LEGHT - length;
            String textS = mFragment.getContext().getResources().getQuantityString(R.plurals.symbols_text_plural, count, count);
            error = less + " " + textS + symbol;
        }
        else if (length >= MAX_TEXT_LEGHT)
            error = mFragment.getContext().getResources().getString(R.string.make_review_more_symbols_error);
        else if (isFailedID)
            error = mFragment.getContext().getResources().getString(R.string.make_review_uploading_photo_error);
        if (TextUtils.isEmpty(error)) {
            AnalyticsHelper.sendAddReviewSuccess(mFragment.getContext());
            sendOk = true;
        } else {
            SnackbarHelper.showError(mFragment.getView(), error);
            AnalyticsHelper.sendAddReviewError(mFragment.getContext(), error);
        }
        return sendOk;
    }

    /**
     * Asks whether to continue the draft saved under id: yes restores its stars, text and counter,
     * no deletes it.
     */
    private void showDialog(final String id) {
        Resources resources = mFragment.getContext().getApplicationContext().getResources();
        new MaterialDialog.Builder(mFragment.getContext())
                .content(resources.getString(R.string.on_review_autosave))
                .positiveText(resources.getString(R.string.autosave_positive))
                .negativeText(resources.getString(R.string.autosave_negative))
                .positiveColorRes(R.color.color_blue)
                .negativeColorRes(R.color.color_blue)
                .onPositive((dialog, which) -> {
                    mFragment.getRatingOR().setRating(DraftUtil.getSaveStarsDraft(mFragment.getContext(), id));
                    mFragment.getContentET().setText(DraftUtil.getSaveTextDraft(mFragment.getContext(), id));
                    setSuggester(DraftUtil.getSaveTextDraft(mFragment.getContext(), id));
                })
                .onNegative((dialog, which) -> {
                    DraftUtil.removeSaveDraft(mFragment.getContext(), id);
                })
                .show();
    }


    /**
     * Entry point of the send action: hides the keyboard and, only when checkErrors passes, asks
     * for the preview of the current text. Posting then happens in request, either at once or
     * after the bad-words dialog.
     */
    public void sendReview() {
        Util.hideSoftKeyboard(mFragment.getContext());
        if (checkErrors()) {
            // Captured before the call so the highlight offsets refer to the same text that was
            // checked.
            final String text = mFragment.getContentET().getText().toString();

            // The preview returns bad words; they are highlighted and the user decides whether to post anyway
            RestFactory.getSelleniaService().previewReview(mFragment.getFilialId(), text, AuthHelper.getToket()).enqueue(new retrofit2.Callback<PreviewReviewResult>() {
                @Override
                public void onResponse(Call<PreviewReviewResult> call, Response<PreviewReviewResult> response) {
                    if(response != null && response.body() != null) {
                        if(response.body().getReview().getBad_words() != null && response.body().getReview().getBad_words().size() != 0){
                            if(response.body().getReview().getBad_words().size() > 0){
                                SpannableString spannable = new SpannableString(text);
                                // Text and words are both lowercased, so matching ignores case;
                                // positions found in the lowercase copy are used for the spans on
                                // the original text.
                                String caseText = text.toLowerCase();
                                int position;
                                for(String w : response.body().getReview().getBad_words()){
                                    w=w.toLowerCase();
                                    // Splitting tells how often the word appears: "a bad day"
                                    // split on "bad" gives two pieces, so its one position is
                                    // highlighted directly. Split drops trailing empty pieces, so
                                    // a text ending with the word yields one piece and goes to the
                                    // loop below, as do repeated words.
                                    String[] strList = caseText.split(w);
                                    if(strList.length == 2) {
                                        position = caseText.indexOf(w);
                                        spannable.setSpan(new BackgroundColorSpan(mFragment.getContext().getResources().getColor(R.color.bad_word)), position, w.length() + position, 0);
                                    }else {
                                        boolean start;
                                        boolean end;
                                        position = 0;
                                        position = caseText.indexOf(w, position);
                                        // Walks every occurrence, each search resuming at the end
                                        // of the previous match.
                                        while (position != -1)
                                        {
                                            start = false;
                                            end = false;

                                            int endPosition = position + w.length();
                                            // Only whole words are highlighted
                                            if(position - 1 >= 0){
                                                // A word character right before the match means it
                                                // sits inside a longer word, so it is not
                                                // highlighted.
                                                if(isSymbol(caseText.charAt(position - 1))){
                                                    start = true;
                                                }}

                                            // Reads the character after the match only when one
                                            // exists; for a word at the very end, endPosition
                                            // equals the length and the check is skipped.
                                            if(endPosition + 1 <= text.length()){
                                                if(isSymbol(caseText.charAt(endPosition))){
                                                    end = true;
                                                }}
                                            if(!start && !end){
                                                spannable.setSpan(new BackgroundColorSpan(mFragment.getContext().getResources().getColor(R.color.bad_word)), position, endPosition, 0);
                                            }
                                            position = caseText.indexOf(w, endPosition);
                                        }
                                    }
                                }
                                // Replacing the text fires afterTextChanged, which updates the
                                // counter and, for a new review, saves the draft again.
                                mFragment.getContentET().setText(spannable);

                                // The positive button only closes the dialog so the user can
                                // rework the highlighted words; the negative button posts the
                                // review as it is.
                                new MaterialDialog.Builder(mFragment.getContext())
                                        .content(mFragment.getContext().getString(R.string.write_preview_bad_words))
                                        .positiveText(R.string.write_preview_bad_words_positive)
                                        .positiveColorRes(R.color.color_blue)
                                        .negativeColorRes(R.color.color_blue)
                                        .negativeText(R.string.write_preview_bad_words_negative)
                                        .onPositive((dialog, which) -> dialog.dismiss())
                                        .onNegative((dialog, which) -> {
                                                    dialog.dismiss();
                                                    request();
                                                }
                                        )
                                        .show();
                            }
                        }else request();
                    } else request();
                }

                // On a failed preview the review is posted without it, as with a missing body.
                @Override
                public void onFailure(Call<PreviewReviewResult> call, Throwable t) {
                    request();

                }
            });

        }
    }

    /**
     * True when c is a single character of the regex class \w; used to reject matches that are
     * part of a longer word.
     */
    final boolean isSymbol(char c){
        return (""+c).matches("\\w");
    }

    /**
     * Posts the review: an edit goes as request type 52 for the review id with the edit payload, a
     * new review as type 51 with the filial id in its payload. PostSubscriber gets the same type,
     * which lets handleRequest tell the two apart.
     */
    final void request() {
        if (mFragment.isEdit()) {
            String requestUrl = new RequestUrlBuilder().setTypeRequest(52).setEntityId(mFragment.getReviewId()).build();
            RequestData requestData = new RequestData(52);
            requestData.setFormatRequest(4);
            requestData.setEntityId(mFragment.getReviewId());
            requestData.setRequestUrl(requestUrl);
            requestData.setPostParams(configureEditReviewPayload());
            mPostUseCase.execute(new PostSubscriber(mPostUseCase, 52),
                    requestData, requestUrl);
        } else {
            String requestUrl = new RequestUrlBuilder().setTypeRequest(51).build();
            RequestData requestData = new RequestData(51);
            requestData.setFormatRequest(2);
            requestData.setPostParams(configureReviewPayload());
            requestData.setRequestUrl(requestUrl);
            mPostUseCase.execute(new PostSubscriber(mPostUseCase, 51),
                    requestData, requestUrl);
        }
    }

    private void previewReview(){

    }

    /**
     * Result handler for both posts; requestType is 52 for an edit and 51 for a new review, as
     * passed by request.
     */
    private final class PostSubscriber extends RequestSubscriber {
        private int requestType;

        private PostSubscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        /**
         * On success the filial's draft is deleted, a toast confirms, and the activity finishes
         * with RESULT_OK and the message. For a new review the linked review JSON is parsed and
         * any granted awards are stored under award_data in the default shared preferences; with
         * no link or no awards nothing is stored.
         */
        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            DraftUtil.removeSaveDraft(mFragment.getContext(), mFragment.getFilialId());
            boolean isEditReview = 52 == requestType;
            String message = isEditReview ? "Отзыв успешно отредактирован" : "Отзыв успешно опубликован";
            Toast.makeText(mFragment.getContext(), message, Toast.LENGTH_LONG).show();
            if(!isEditReview) {
                if (responseDTO != null
                        && responseDTO.getCommonDTO() != null
                        && responseDTO.getCommonDTO().getLinkReview() != null) {
                    Type listType = new TypeToken<ReviewResult>() {}.getType();
                    ReviewResult reviewResult = new Gson().fromJson(responseDTO.getCommonDTO().getLinkReview(), listType);
                    int count = 0;
                    if (reviewResult != null && reviewResult.getGranted_awards() != null)
                        count = reviewResult.getGranted_awards().size();

                    if (count > 0) {
                        ArrayList<Award> award = Util.transformAwardsAdditionalsData(reviewResult.getGranted_awards());
                        String json = new Gson().toJson(award, new TypeToken<ArrayList<Award>>() {}.getType());
                        PreferenceManager.getDefaultSharedPreferences(mFragment.getContext()).edit()
                                .putString("award_data", json)
                                .apply();
                    }
                }
            }
            // The screen below refreshes with the message (BaseActivity.onActivityResult).
            ((BaseActivity) mFragment.getContext()).setResult(Activity.RESULT_OK, new Intent().putExtra("MESSAGE_KEY", message));
            ((BaseActivity) mFragment.getContext()).finish();
        }

        /**
         * Gives the window callback a fresh subscriber of the same type, so a retry is handled
         * like the first attempt.
         */
        @Override
        public void onErrorRefresh(RequestData requestData, UseCase usecase) {
            mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(usecase,
                    requestType), requestData, usecase, null);
        }

        /**
         * First lets AuthHelper check for an auth error, with a fresh PostSubscriber for a retry,
         * then reacts to the error code: the posting limit shows a snackbar with a button, a
         * missing or deleted review shows a toast and closes the screen, and any other code shows
         * the message in a snackbar.
         */
        @Override
        public void onError(ResponseDTO responseDTO, Object o, String currentRequestKey) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            UseCase u = mFragment != null ? mFragment.getPostUseCase() : null;
            AuthHelper.checkAuthError(context, responseDTO, u, u,
                    new PostSubscriber(u, requestType));
            Util.hideSoftKeyboard(context);
            if ("ERROR_REVIEW_POSTS_LIMIT_EXCEEDED"
                    .equals(responseDTO.getCommonDTO().getError_code())) {
                SnackbarHelper.showErrorButton(mFragment.getView(), responseDTO.getCommonDTO().getMessage());
            } else if ("ERROR_REVIEW_NOT_FOUND"
                    .equals(responseDTO.getCommonDTO().getError_code())) {
                Toast.makeText(context, responseDTO.getCommonDTO().getMessage(), Toast.LENGTH_LONG).show();
                mFragment.getActivity().finish();
            } else if ("ERROR_REVIEW_DELETED"
                    .equals(responseDTO.getCommonDTO().getError_code())) {
                Toast.makeText(context, responseDTO.getCommonDTO().getMessage(), Toast.LENGTH_LONG).show();
                mFragment.getActivity().finish();
            } else {
                SnackbarHelper.showError(mFragment.getView(), responseDTO.getCommonDTO().getMessage());
            }
        }
    }

    /**
     * Result handler for loading the review to edit, started by getReview.
     */
    final class ReviewSubscriber extends RequestSubscriber {

        public ReviewSubscriber(UseCase useCase) {
            super(useCase);
        }

        /**
         * Uses only the first item of the list, and only when it is a ReviewDTO. The form is
         * filled only if the user holds a user token and the review is theirs; otherwise a toast
         * explains and the screen closes. An empty list leaves the form as it is.
         */
        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                BaseDTO dto = (BaseDTO) responseDTO.getList().get(0);
                if (dto instanceof ReviewDTO) {
                    ReviewModel review = ReviewDataMapper.getInstance().transform((ReviewDTO) dto);
                    if (AuthHelper.isUserToken(mFragment.getContext()) && review.additionalDataModel.is_my()) {
                        mFragment.getContentET().setText(review.getText());
                        setSuggester(review.getText());
                        // Baselines for isShowConfirm: the loaded text here and the photo count
                        // below.
                        oldReview = review.getText();
                        mRating = review.getRating();
                        mFragment.getRatingOR().setRating(mRating);
                        if (review.getPhotos() != null && review.getPhotos().size() > 0) {
                            // Replaces the list object, so the list pushed to the provider by
                            // setListPath below is this new one.
                            mCheckedPhotos = getEditPhotoUrls(review);
                            if (mCheckedPhotos.size() > 0) {
                                mFragment.getPhotosRV().setVisibility(View.VISIBLE);
                                oldPhotoCount = mCheckedPhotos.size();
                            }
                            mTempPhotoProvider.setExternalPhotos(review.getPhotos());
                            mTempPhotoProvider.setListPath(getPhotosPath());
                        }
                        // A hidden review shows the blocked button, which opens a dialog with the
                        // hide reason; the dialog is built once and reused on each click.
                        if (review.is_hidden()) {
                            final MaterialDialog dialog = new MaterialDialog.Builder(mFragment.getContext())
                                    .title(R.string.blocked_popup_title)
                                    .content(review.getHide_reason())
                                    .positiveText(R.string.blocked_popup_close)
                                    .positiveColor(Color.BLACK)
                                    .build();
                            mFragment.getBlockedButton().setVisibility(View.VISIBLE);
                            mFragment.getButtonBorder().setVisibility(View.VISIBLE);
                            mFragment.getBlockedButton().setOnClickListener(view -> dialog.show());
                        }
                    } else {
                        Toast.makeText(mFragment.getContext(), mFragment.getString(R.string.filial_not_edit), Toast.LENGTH_LONG).show();
                        mFragment.getActivity().finish();
                    }
                }
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase usecase) {
            mFragment.getWindowCallback().onErrorRequest(new ReviewSubscriber(usecase), requestData, usecase, null);
        }

        /**
         * Collects getImage() of each photo in review order.
         */
        private List<String> getEditPhotoUrls(ReviewModel review) {
            List<String> list = new ArrayList<>();
            for (PhotoModel photo : review.getPhotos()) {
                list.add(photo.getImage());
            }
            return list;
        }

        /**
         * Follows PostSubscriber.onError, but the retry subscriber is built on the review list use
         * case, and there is no posting-limit case.
         */
        @Override
        public void onError(ResponseDTO responseDTO, Object o, String currentRequestKey) {
            Context context = null;
            if(mFragment != null)
                context = mFragment.getContext();
            UseCase u = null;
            if(mFragment != null)
                u = mFragment.getPostUseCase();
            UseCase g = null;
            if(mFragment != null)
                g = mFragment.getGetReviewList();
            AuthHelper.checkAuthError(context, responseDTO, u, g,
                    new ReviewSubscriber(g));
            Util.hideSoftKeyboard(mFragment.getContext());
            if ("ERROR_REVIEW_NOT_FOUND"
                    .equals(responseDTO.getCommonDTO().getError_code())) {
                Toast.makeText(context, responseDTO.getCommonDTO().getMessage(), Toast.LENGTH_LONG).show();
                mFragment.getActivity().finish();
            } else if ("ERROR_REVIEW_DELETED"
                    .equals(responseDTO.getCommonDTO().getError_code())) {
                Toast.makeText(context, responseDTO.getCommonDTO().getMessage(), Toast.LENGTH_LONG).show();
                mFragment.getActivity().finish();
            } else {
                SnackbarHelper.showError(mFragment.getView(), responseDTO.getCommonDTO().getMessage());
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }


    }



    /**
     * Loads the review being edited as request type 23 for its id, on the fragment's review list
     * use case; ReviewSubscriber then fills the form.
     */
    private void getReview() {
        String requestUrl = new RequestUrlBuilder().setTypeRequest(23).setEntityId(mFragment.getReviewId()).build();
        RequestData data = new RequestData(23);
        data.setEntityId(mFragment.getReviewId());
        data.setFormatRequest(1);
        data.setRequestUrl(requestUrl);
        mFragment.getGetReviewList().execute(new ReviewSubscriber(mFragment.getGetReviewList()), data, requestUrl);
    }

    /**
     * Titles the toolbar with the filial name, installs it as the activity's action bar and routes
     * the close icon to the same confirmation as the back button.
     */
    public void prepareActionBar(Toolbar toolbar) {
        toolbar.setTitle(mFragment.getFilialName());
        toolbar.setTitleTextColor(mFragment.getContext().getResources().getColor(R.color.text_color_white));
        toolbar.setOverflowIcon(mFragment.getContext().getResources().getDrawable(R.drawable.ic_menu_white));
        toolbar.setNavigationIcon(R.drawable.ic_close);
        ((BaseActivity) mFragment.getContext()).setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> {
            showCloseConfirm();
        });
    }



    /**
     * Leaves the screen, asking first when isShowConfirm reports changes: the message depends on
     * editing or writing, and confirming deletes the filial's draft before finishing. With no
     * changes the activity simply finishes, provided the context is a BaseActivity.
     */
    private void showCloseConfirm(){
        if(isShowConfirm() && mFragment.getContext() != null) {
            String editReview = mFragment.getContext().getResources().getString(R.string.close_own_review_confirm_edit);
            String newReview = mFragment.getContext().getResources().getString(R.string.close_own_review_confirm_new);
            String message = mFragment.isEdit() ? editReview : newReview;
            new MaterialDialog.Builder(mFragment.getContext())
                    .content(message)
                    .positiveText("Ок")
                    .positiveColorRes(R.color.color_blue)
                    .negativeColorRes(R.color.color_blue)
                    .onPositive((dialog, which) -> {
                        DraftUtil.removeSaveDraft(mFragment.getContext(), mFragment.getFilialId());
                        ((BaseActivity)mFragment.getContext()).finish();
                    })
                    .negativeText("Отмена")
                    .show();
        }else if (mFragment != null && mFragment.getContext() != null  && mFragment.getContext() instanceof BaseActivity)
            ((BaseActivity)mFragment.getContext()).finish();
    }

    /**
     * Reports a change when the text is non-empty and differs from oldReview, or when the photo
     * count differs from oldPhotoCount. An emptied field alone does not count; an edited review
     * with 3 photos cut down to 2 does.
     */
    private boolean isShowConfirm(){
        String text = mFragment.getContentET().getText().toString();
        boolean isPhoto = mCheckedPhotos != null && oldPhotoCount != mCheckedPhotos.size();
        boolean isText = false;
        if(!TextUtils.isEmpty(text) && !oldReview.equals(text))
            isText = true;
        if(isText || isPhoto){
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        showCloseConfirm();
    }

    /**
     * Reports true unconditionally.
     */
    @Override
    public boolean isShowing() {
        return true;
    }

    /**
     * Adds a photo returned as a URI, up to ten: with 9 selected a tenth is still accepted, with
     * 10 a snackbar refuses it. A null URI is only logged.
     */
    public void newPhoto(Uri uri){
        if(uri == null)
            Logger.e(TAG,"newPhoto(): uri is null!");
        else {
            if (getPhotosCount() < 10) {
                Logger.d(TAG, "newPhoto " + uri.toString());
                setPhoto(uri);
            } else {
                SnackbarHelper.showError(mFragment.getView(), "За раз можно добавить не более 10 фотографий");
            }
        }
    }

    /**
     * Resolves the URI to a file path, appends it, shows the panel and hands the whole list to the
     * provider.
     */
    private void setPhoto(Uri photoUri){
        onPhotoPanelVisible();
        String selectedImagePath = Util.getRealPathFromURI(mFragment.getActivity(), photoUri);
        Logger.d(TAG,"selectedImagePath "+selectedImagePath);
        mCheckedPhotos.add(selectedImagePath);
        mFragment.getPhotosRV().setVisibility(View.VISIBLE);
        mTempPhotoProvider.setListPath(getPhotosPath());
    }

    /**
     * Starts the camera after the permission check; when an image file is available it is passed
     * as EXTRA_OUTPUT and its path kept in currentPhotoPath. Without a file the camera still
     * starts, with no output location set.
     */
    private void makePhoto(){
        if (Util.hasPhotosPermission(mFragment.getContext(),6)){
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = Util.getImagePath();
            if(file !=null){
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
                currentPhotoPath = file.getAbsolutePath();
            }
            mFragment.getActivity().startActivityForResult(pictureIntent,BaseActivity.CAMERA_REQUEST);
        }
    }

    /**
     * Builds the photo part of the form body. No photos gives "photos=false"; otherwise each
     * selected path that has a provider entry with a non-empty temp ID adds "photos[]=" and that
     * ID, in selection order, followed by "&" unless it is the last selected index. Paths without
     * an ID are left out, so the result can be empty.
     */
    private String makePhotosString(){

        for(String s: mCheckedPhotos)
            Logger.w(TAG,s);
        String result;
        if(mCheckedPhotos.size() == 0)
            result = "photos=false";
        else {
            String body = "photos[]=";
            StringBuilder photosParams = new StringBuilder();
            for (int i = 0; i < mCheckedPhotos.size(); i++) {
                for (TempPhotoProvider.PhotoObject p : mTempPhotoProvider.getTempPhotos()) {
                    if (p.getPath().equals(mCheckedPhotos.get(i)) && p.getTempID() != null && p.getTempID().length() > 0) {
                        photosParams.append(body + p.getTempID());
                        if (i + 1 != mCheckedPhotos.size())
                            photosParams.append("&");
                    }
                }
            }
            result = photosParams.toString();
        }
        return result;
    }

    /**
     * Fields of the new-review body: encoded text, star value, recommendation flag and the photo
     * part when it is not empty. The body starts with "&", for example
     * "&text=...&rating=4&is_recommended=false&photos=false".
     */
    public String buildPayload() {

        StringBuilder parameters = new StringBuilder();
        parameters.append("&text=" + Util.getEncodedText(mFragment.getContentET().getText().toString()));
        parameters.append("&rating=" + getRating());
        parameters.append("&is_recommended=" + String.valueOf(isRecommended));
        parameters.append(makePhotosString().length() > 0 ? "&" + makePhotosString() : "");
        return parameters.toString();
    }

    /**
     * New-review body: buildPayload followed by filial_id.
     */
    private String configureReviewPayload() {

        StringBuilder parameters = new StringBuilder(buildPayload());
        parameters.append("&filial_id=" + mFragment.getFilialId());
        return parameters.toString();
    }

    /**
     * Edit body: the fields of buildPayload with is_hidden=false added after the rating and the
     * review id at the end.
     */
    private String configureEditReviewPayload() {
        StringBuilder parameters = new StringBuilder();
        parameters.append("&text=" + Util.getEncodedText(mFragment.getContentET().getText().toString()));
        parameters.append("&rating=" + getRating());
        parameters.append("&is_hidden=false");
        parameters.append("&is_recommended=" + String.valueOf(isRecommended));
        parameters.append(makePhotosString().length() > 0 ? "&" + makePhotosString() : "");
        parameters.append("&id=" + mFragment.getReviewId());
        return parameters.toString();
    }

    /**
     * Reads the stars straight from the rating view, so 0 means none were chosen, which
     * checkErrors rejects.
     */
    private int getRating(){
        int rating = mFragment.getRatingOR().getRating();
        return rating;
    }

    @Override
    public String getFilialID() {
        return mFragment.getFilialId();
    }

    /**
     * Handles the photo chooser's result: resultCode -1 is Activity.RESULT_OK, and request code 11
     * carries the chosen paths under ChoicePhotoDialog.TAG, which replace the selection and are
     * pushed to the provider. Other codes are ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == -1) {
            switch (requestCode) {
                case 11: {
                    mergePhotos(data.getStringArrayListExtra(ChoicePhotoDialog.TAG));
                    mTempPhotoProvider.setListPath(getPhotosPath());
                    break;
                }
            }
        }
    }

    /**
     * Path of the file given to the last camera intent, or null if none was created.
     */
    public String getPhotoFromCameraPath(){
        return currentPhotoPath;
    }

    /**
     * Actions offered by the add-photo popup menu; init supplies the implementation.
     */
    public interface Callback{
        void openGallery();
        void openCamera();
    }
}
