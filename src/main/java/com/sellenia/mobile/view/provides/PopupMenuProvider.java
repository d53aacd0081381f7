/*
 * Builds and shows anchored popup menus for reviews, blog and review comments, the search sort
 * order, phone calls, the overflow menu and photo sources. Each public static method inflates or
 * builds a menu, sets item visibility from the current user (AuthHelper, SessionCache) and the
 * model passed in, then installs a click listener. That listener hands the choice to Router, a
 * caller-supplied listener or callback, or the activity's current fragment. No state is kept
 * between calls; the only field is the log tag. Every method calls show() last, so the listeners
 * are already in place when the menu appears.
 */
package com.sellenia.mobile.view.provides;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.InnerContactModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.blog.Comment;
import com.sellenia.mobile.presenter.OverviewPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.SplashActivity;
import com.sellenia.mobile.view.adapters.view_holders.IReviewItemListener;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.shehabic.droppy.DroppyMenuCustomItem;
import com.shehabic.droppy.DroppyMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper: every member is static and callers never create an instance.
 */
public class PopupMenuProvider {

    private static final String TAG = PopupMenuProvider.class.getSimpleName();

    /**
     * Edit and delete appear only when the signed-in user id equals the review's user id,
     * complaint is hidden for hidden reviews, and share is always hidden. Edit opens the review
     * editor with an empty list, delete asks for confirmation first, and complaint needs a user
     * token.
     */
    public static void showReviewMenu(final Context context,
                                      View v, final ReviewModel reviewModel,
                                      final String fromScreen,
                                      final IReviewItemListener listener) {



        PopupMenu popupMenu = new PopupMenu(context, v);

        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.review_item_menu, menu);
        String user_id = AuthHelper.getUserID(context);
        // TextUtils.isEmpty covers both null and "", so user_id is never null by the equals calls
        // below; a signed-out user then matches only a review whose user id is "".
        if (TextUtils.isEmpty(user_id))
            user_id = "";
        menu.findItem(R.id.edit_review).setVisible(user_id.equals(reviewModel.getUser_id()));
        menu.findItem(R.id.delete_review).setVisible(user_id.equals(reviewModel.getUser_id()));
        menu.findItem(R.id.share_review).setVisible(false);
        menu.findItem(R.id.abuse_review).setVisible(!reviewModel.is_hidden());

        // Returning true marks every click as consumed, including ids this switch does not handle.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.edit_review:
                    Router.getRouter(context).openReviewEdit(context,
                            reviewModel.getFilial().getName_primary(),
                            reviewModel.getFilial_id(),
                            new ArrayList<>(),
                            reviewModel.getId());
                    break;
                case R.id.delete_review:
                    new MaterialDialog.Builder(context)
                            .content(context.getResources().getString(R.string.remove_review_confirm))
                            .positiveText("Ок").positiveColorRes(R.color.color_blue).negativeColorRes(R.color.color_blue)
                            .onPositive((dialog, which) -> {
                                // Deletion itself is left to the listener; this dialog only passes
                                // the review id once the positive button is pressed.
                                listener.removeReview(reviewModel.getId());
                            })
                            .negativeText("Отмена")
                            .show();
                    break;
                case R.id.abuse_review:
                    if (AuthHelper.isUserToken(context)) {
                        // The complaint target travels in RouterData as typeAbuse 2 plus the
                        // review id, and the analytics event is sent before navigation.
                        RouterData data =new RouterData();
                            data.typeAbuse=2;
                            data.id=reviewModel.getId();
                            AnalyticsHelper.screenAddComplaint(context);
                            Router.getRouter(context).navigateToWrongInfo(context, data);
                    } else {
                        // Signed-out users go to auth with the originating screen, "add-complaint"
                        // as the reason and true as the last argument.
                        Router.getRouter(context).navigateToAuth(context, fromScreen, "add-complaint", true);
                    }
                    break;
            }
            return true;
        });

        popupMenu.show();

    }

    /**
     * Reply and remove are mutually exclusive here: a comment whose additional data reports is_my
     * shows only remove, and every other comment shows only reply; both official-answer items stay
     * hidden.
     */
    public static void showCommentBlogMenu(final Context context,
                                           View v, final Comment commentModel,
                                           final View.OnKeyListener onKeyListener, View.OnKeyListener removeListener) {

        PopupMenu popupMenu = new PopupMenu(context, v);

        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.comment_menu, menu);

        // Missing additional data counts as someone else's comment, so it gives canDelete false
        // and canReply true.
        boolean canDelete = commentModel.getAdditional_data() != null && commentModel.getAdditional_data().is_my();
        boolean canReply = !canDelete;

        menu.findItem(R.id.add_official).setVisible(false);
        menu.findItem(R.id.remove_official).setVisible(false);
        menu.findItem(R.id.answer_comment).setVisible(canReply);
        menu.findItem(R.id.remove_comment).setVisible(canDelete);

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.answer_comment:
                    // The OnKeyListener interface serves as a plain callback. The comment id goes
                    // in the keyCode slot and the prefilled text rides in a KeyEvent built with
                    // the characters constructor. The business account name wins over the user
                    // name, so an account named "Shop" yields "@Shop, ".
                    String text = "@" + (commentModel.getBusiness_account() == null ?
                            commentModel.getUser().getName() : commentModel.getBusiness_account().getName());
                    text += ", ";
                    onKeyListener.onKey(null, commentModel.getId(), new KeyEvent(0, text, 0, 0));
                    break;
                case R.id.remove_comment:
                    // Removal uses the second listener with a null view and a null event, so only
                    // the comment id carries information.
                    removeListener.onKey(null, commentModel.getId(), null);
                    break;
            }
            return true;
        });

        popupMenu.show();

    }

    /**
     * Reads the current sort key from the host's filter data to pre-check the matching item. A
     * click stores a new key through the filter helper and then calls applyFilter.
     */
    public static void showFilterSortMenu(final Context context,
                                          View v, ISearchFilials host) {

        String mode = host.getFilterHelper().getData().sort;

        PopupMenu popupMenu = new PopupMenu(context, v);

        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.filter_sort_menu, menu);

        Logger.d(TAG, "rating checked: name " + mode);
        // Marking the current mode before show() makes the menu open with the active sort already
        // checked.
        updateState(menu, mode);

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.best:
                    AnalyticsHelper.sendFilialSearchRating(context);
                    // The keys written here ("rating", "distance", "name") must match the cases in
                    // updateState; otherwise no item is checked the next time the menu opens.
                    host.getFilterHelper().setSort("rating");
                    host.applyFilter();
                    break;

                case R.id.near:
                    AnalyticsHelper.sendFilialSearchDistance(context);
                    host.getFilterHelper().setSort("distance");
                    host.applyFilter();
                    break;

                case R.id.coincidence:
                    AnalyticsHelper.sendFilialSearchRelevance(context);
                    host.getFilterHelper().setSort("name");
                    host.applyFilter();
                    break;
            }
            return false;
        });

        popupMenu.show();

    }

    /**
     * Maps a sort key to its menu item and checks it. An unknown key leaves every item unchecked,
     * and a null key makes the string switch throw NullPointerException.
     */
    private static void updateState(Menu menu, String name) {
        switch (name){
            case "name":
                menu.findItem(R.id.coincidence).setChecked(true);
                break;

            case "rating":
                menu.findItem(R.id.best).setChecked(true);
                break;

            case "distance":
                menu.findItem(R.id.near).setChecked(true);
               break;

        }
    }


    /**
     * The phone-click analytics fire as soon as the menu is requested, before any row is built.
     * Every contact in every group is visited, and only those of type "phone" become custom rows.
     */
    public static void showCallMenu(final Context context, FilialModel filialModel, View v, String fromScreen) {
        
        AnalyticsHelper.sendPhoneClick(context, fromScreen, filialModel.getId());
        DroppyMenuPopup.Builder dbuilder = new DroppyMenuPopup.Builder(context, v);

        for (int i=0; i<filialModel.getContacts().getGroups().size(); i++){
            for (int j=0; j< filialModel.getContacts().getGroups().get(i).getContacts().size(); j++){

                // The nested loops walk groups, then contacts within a group, so rows keep the
                // order of the contact data.
                final InnerContactModel innerContactModel = filialModel.getContacts().getGroups().get(i).getContacts().get(j);

                if (innerContactModel.getType().equals("phone")) {


                    // The description prefers the contact comment, then the group name, else stays
                    // empty. For example, an empty comment with group name "Reception" gives
                    // "Reception".
                    String description = "";
                    if (innerContactModel.getComment()!=null && innerContactModel.getComment().length()>0){
                        description = innerContactModel.getComment();
                    } else if (innerContactModel.getGroupName()!=null && innerContactModel.getGroupName().length()>0){
                        description = innerContactModel.getGroupName();
                    }
                    DroppyMenuCustomItem itemView = new DroppyMenuCustomItem(R.layout.phone_popup_item);
                    ((SelleniaTextView)itemView.render(context).findViewById(R.id.number_ftv)).setText(innerContactModel.getValue().trim());

                    // An empty description hides its view with GONE rather than leaving a blank
                    // line under the number.
                    int vis = 0;
                    if (description.length()>0)
                        vis=View.VISIBLE;
                    else
                        vis=View.GONE;
                    itemView.render(context).findViewById(R.id.description_ftv).setVisibility(vis);
                    ((SelleniaTextView)itemView.render(context).findViewById(R.id.description_ftv)).setText(description);

                    // Without CALL_PHONE, a tap only requests the permission with request code 2
                    // and does not dial; the user has to tap again after granting. With the
                    // permission granted, ACTION_CALL dials the trimmed raw number directly.
                    itemView.render(context).findViewById(R.id.main_ll).setOnClickListener(v1 -> {
                        // CALL PERMISSIONS
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity)context, android.Manifest.permission.CALL_PHONE)) {
                                ActivityCompat.requestPermissions(((BaseActivity)context),
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        2);
                            } else {
                                ActivityCompat.requestPermissions(((BaseActivity)context),
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        2);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + innerContactModel.getRawdata().trim()));
                            context.startActivity(intent);
                        }
                    });

                    dbuilder.addMenuItem(itemView);

                }
            }
        }


        // Building happens only after every row is added; with no phone contacts the builder holds
        // no items.
        DroppyMenuPopup popUp = dbuilder.build();
        popUp.show();
    }


    /**
     * Overload for the database Filial: a plain PopupMenu gets one item per phone contact, titled
     * with the stored value, using the same permission-then-call logic as the other overload.
     */
    public static void showCallMenu(final Context context, Filial filialModel, View v) {

        PopupMenu popupMenu = new PopupMenu(context, v);

        // itemId advances only for phone entries, so ids stay consecutive from 1. For example,
        // contacts phone, email, phone get ids 1 and 2.
        int itemId=1;
        for (int j=0; j< filialModel.getContacts().size(); j++){

            final Contacts innerContactModel = filialModel.getContacts().get(j);

            if (innerContactModel.getType().equals("phone")) {
                // Each item gets its own click listener, which captures that contact so the right
                // number is dialed.
                popupMenu.getMenu().add(0, itemId, 1, innerContactModel.getValue())
                        .setOnMenuItemClickListener(item -> {

                            // CALL PERMISSIONS
                            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity)context, android.Manifest.permission.CALL_PHONE)) {
                                    ActivityCompat.requestPermissions(((BaseActivity)context),
                                            new String[]{Manifest.permission.CALL_PHONE},
                                            2);
                                } else {
                                    ActivityCompat.requestPermissions(((BaseActivity)context),
                                            new String[]{Manifest.permission.CALL_PHONE},
                                            2);
                                }
                            } else {
                                // Dials the trimmed raw data, not the displayed value used as the
                                // item title.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + innerContactModel.getRawdata().trim()));
                                context.startActivity(intent);
                            }

                            return false;
                        });
                ++itemId;

            }
        }

        popupMenu.show();

    }

    /**
     * Items depend on token presence: sign-in shows when signed out, and username and settings
     * show when signed in. Blog always shows, and both server items are hidden.
     */
    public static void showMoreMenu(final Context context, View v, String fromScreen) {

        PopupMenu popupMenu = new PopupMenu(context, v);

        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.more_menu, menu);

        boolean isAuth = AuthHelper.isUserToken(context);

        menu.findItem(R.id.sign_in_menu).setVisible(!isAuth);
        menu.findItem(R.id.username_menu).setVisible(isAuth);

        // The username item keeps its resource title unless the session cache holds a non-empty
        // name.
        if (SessionCache.userName != null && SessionCache.userName.length() > 0) {
            menu.findItem(R.id.username_menu).setTitle(SessionCache.userName);
        }

        menu.findItem(R.id.settings_menu).setVisible(isAuth);
        menu.findItem(R.id.blog_menu).setVisible(true);
        menu.findItem(R.id.change_server_menu).setVisible(false);

        menu.findItem(R.id.current_server_menu).setVisible(false);
        // The current-server title comes from SessionCache.domen even though the item is hidden.
        menu.findItem(R.id.current_server_menu).setTitle(SessionCache.domen);

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.blog_menu:
                    Router.getRouter(context).navigateToBlogList(context);
                    break;
                case R.id.username_menu:                                        // открывает профиль
                    RouterData data =new RouterData();
                    // The profile opens for SessionCache.userID rather than the id from
                    // AuthHelper.
                    data.id = SessionCache.userID;
                    Router.getRouter(context).navigateToUser(context, data);
                    break;
                case R.id.sign_in_menu:
                    Router.getRouter(context)
                            .navigateToAuth(context, fromScreen, "menu", false);
                    break;
                case R.id.settings_menu:
                    Router.getRouter(context).navigateToSettings(context);
                    break;
                case R.id.abuse_menu:
                    // The complaint item leaves the app through the chooser intent built by Util.
                    Intent intent = Util.getEmailOnlyChooserIntent(context);
                    context.startActivity(intent);
                    break;
                case R.id.change_server_menu:
                    // The server dialog is prefilled with the current domain. Its input callback
                    // does nothing; the value is read from the edit text when the positive button
                    // is pressed.
                    MaterialDialog.Builder builder =  new MaterialDialog.Builder(context)
                            .title("Please, select server")
                            .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
                            .input(SessionCache.domen, SessionCache.domen, (dialog, input) -> {

                            });
                    builder.positiveColorRes(R.color.color_blue)
                            .onPositive((dialog, which) -> {

                                // Only a changed, trimmed value acts. It stores the new domain
                                // through ORMHelper, logs out, schedules MainActivity about 100 ms
                                // ahead with AlarmManager, then ends the process. The alarm has to
                                // be set before System.exit(0), because execution stops at that
                                // call.
                                if (!dialog.getInputEditText().getText().toString().trim().equals(SessionCache.domen)){
                                    ORMHelper.writeDomen(dialog.getInputEditText().getText().toString().trim());

                                    AuthHelper.logout(context, null);

                                    Intent mStartActivity = new Intent(context, MainActivity.class);
                                    int mPendingIntentId = 9823;
                                    // FLAG_CANCEL_CURRENT replaces any pending intent already
                                    // registered under the same request code, so only the latest
                                    // relaunch is scheduled.
                                    PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId,
                                            mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                    System.exit(0);

                                    context.startActivity(new Intent(context, SplashActivity.class));
                                }

                            }).show();
                    break;
            }
            return false;
        });

        popupMenu.show();
    }

    /**
     * Menu for review comments. The official-answer items show only to the owner company, and only
     * the one that toggles the current state. A blocked state hides reply and remove. Otherwise
     * remove shows for the author or an is_my comment, and reply shows always for account comments
     * but only for other people's comments from users.
     */
    public static void showCommentMenu(final Context context,
                                       View v,
                                       final CommentModel commentModel,
                                       final boolean isOwnerCompany,
                                       final int commentOrder,
                                       final View itemView, final String id, final boolean isBlocked) {

        // reviewType equals ReviewFragment.TAG only when the commented object type is "review";
        // the reply action reaches ReviewFragment only in that case.
        String reviewType = commentModel.getCommented_object_type().equals("review")
                ? ReviewFragment.TAG : "";
        // Casting assumes context is a BaseActivity whose current fragment is a WindowFragment.
        final WindowFragment fragment = (WindowFragment) ((BaseActivity)context).getFragment();

        PopupMenu popupMenu = new PopupMenu(context, v);

        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.comment_menu, menu);

        String user_id = AuthHelper.getUserID(context);
        // byMe compares the comment author with the signed-in id, while byOur relies on the
        // server's is_my flag; either one allows removal.
        boolean byMe= commentModel.getUser_id().equals(user_id);
        boolean byOur = commentModel.is_my();

        menu.findItem(R.id.add_official).setVisible(isOwnerCompany && !commentModel.is_official_answer());
        menu.findItem(R.id.remove_official).setVisible(isOwnerCompany && commentModel.is_official_answer());
        if (isBlocked) {
            menu.findItem(R.id.answer_comment).setVisible(false);
            menu.findItem(R.id.remove_comment).setVisible(false);

        }else {
            // The business account counts as absent when it is null or equals the string "null".
            if (commentModel.getBusiness_account() != null && !commentModel.getBusiness_account().equals("null")) {
                //если от аккаунта
                menu.findItem(R.id.answer_comment).setVisible(true); // комментируем всегда
                menu.findItem(R.id.remove_comment).setVisible(byMe || byOur);
            } else {
                //если от пользователя
                menu.findItem(R.id.answer_comment).setVisible(!commentModel.is_my()); // комментируем кроме себя
                menu.findItem(R.id.remove_comment).setVisible(byMe || byOur);
            }
        }




        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.answer_comment:
                    // по сути единственоое, что может делать - комментировать
                    if (fragment != null) {
                        // When blocked, the write_comment_block toast is shown instead of opening
                        // a reply.
                        if (isBlocked){
                            Toast toast = Toast.makeText(context, context.getString(R.string.write_comment_block), Toast.LENGTH_LONG);
                            toast.show();
                        }else{
                            if (reviewType.equals(ReviewFragment.TAG)) {
                                ((ReviewFragment) fragment).commentToComment(commentModel, commentOrder, itemView);
                            }
                        }
                    }
                    break;
                case R.id.add_official:
                    // The analytics event carries the business account id. The fragment then
                    // updates the comment, and the local flag flips so the next menu offers the
                    // opposite toggle.
                    AnalyticsHelper.sendReviewSetOfficialAnswer(context, commentModel.getBusiness_account_id());
                    ((ReviewFragment) fragment).setOfficialComment(commentModel.getId(), true, itemView);
                    commentModel.setIs_official_answer(true);
                    break;
                case R.id.remove_official:
                    AnalyticsHelper.sendReviewUnsetOfficialAnswer(context, commentModel.getBusiness_account_id());
                    ((ReviewFragment) fragment).setOfficialComment(commentModel.getId(), false, itemView);
                    commentModel.setIs_official_answer(false);
                    break;
                case R.id.remove_comment:
                    if (fragment != null) {
                            // The analytics event uses the id passed by the caller, not the
                            // comment's own id, before the fragment removes the comment.
                            AnalyticsHelper.sendRemoveComment(context, id);
                            ((ReviewFragment) fragment).removeComment(commentModel);

                    }
                    break;
            }
            return true;
        });

        popupMenu.show();

    }

    // открывает меню "выберите откуда добавить фото"
    public static void openAddPhotoMenu(Context context, View anchor, OverviewPresenter.Callback callback) {
        // Each choice maps to one callback method, and every click is reported as consumed.
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.add_photo_menu, menu);
        popupMenu.setOnMenuItemClickListener(item ->  {

                switch (item.getItemId()){
                    case R.id.gallery:
                        callback.openGallery();
                        break;

                    case R.id.camera:
                        callback.openCamera();
                        break;
                }
            return true;
            });

        popupMenu.show();
    }
}
