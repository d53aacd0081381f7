/*
 * Drives the settings screen: it first shows settings read from the local database, then always
 * asks the server for fresh ones and writes the reply back to the database, the session cache and
 * the list adapter. Edits reported through the adapter callbacks become form-style post
 * parameters. Field updates go out through mSettingsUseCase, while avatar upload, email, password
 * and social binding go out through mPostUseCase. SettingsSubscriber handles the fetch reply, and
 * PostSubscriber handles each write by its request type, then refreshes the list. viewCreated must
 * run first because it sets mFragment and mContext, and setPostUseCase must supply both use cases
 * before any edit or destroy.
 */
package com.sellenia.mobile.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Settings;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsDataDBMapper;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.SettingsDTO;
import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.ProjectHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.adapters.ISettings;
import com.sellenia.mobile.view.adapters.SettingsAdapter;
import com.sellenia.mobile.view.components.DividerItemDecoration;
import com.sellenia.mobile.view.dialogs.ProgressDialog;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Implements ISettings so the adapter can report user edits back here, and OnDateSetListener so
 * the birthday picker can deliver the chosen date to onDateSet.
 */
@PerActivity
public class SettingsPresenter implements IPresenter, ISettings,
    CalendarDatePickerDialogFragment.OnDateSetListener {

  /**
   * Log tag passed to Logger in this class.
   */
  private static final String TAG = SettingsPresenter.class.getSimpleName();
  private static final int CONNECT = 42;

  /**
   * Request codes given to startActivityForResult on the hosting activity, so the camera and
   * gallery results arrive at that activity rather than here; they are public so other code can
   * match them.
   */
  public static final int IMAGE_CAMERA = 2001;
  public static final int IMAGE_GALLERY = 2002;

  /**
   * Tag under which the birthday picker is added to the fragment's child fragment manager.
   */
  private static final String FRAG_TAG_DATE_PICKER = "birthday_picker";
  private SettingsFragment mFragment;
  private SettingsAdapter mAdapter;
  private GetSettings mSettingsUseCase;
  private PostUseCase mPostUseCase;
  /**
   * Last avatar path handed to updateSettings with CHANGE_USER_IMAGE; a later call with a null
   * object reuses it.
   */
  private String mCurrentPhotoPath;
  private Context mContext;
  /**
   * Absolute path of the file the camera was told to write into; getPhotoPath exposes it after the
   * camera returns.
   */
  private String mCameraPhotoPath;
  /**
   * Current user's id, read in init and used only as the entity id of the type 68 bind URL.
   */
  private String mUserID;
  /**
   * Shown while a password change is in flight; every PostSubscriber success or error dismisses it
   * if it is attached.
   */
  private ProgressDialog progressDialog;
  /**
   * Whether the new and old password fields each hold more than three trimmed characters; the
   * dialog's OK button is enabled only when both are true, and changePassword resets both to false
   * on every opening.
   */
  private boolean newPassword = false;
  private boolean oldPassword = false;

  @Inject SettingsPresenter() {}

  @Override public void start() {

  }

  /**
   * A project id left on the hosting activity is sent once as the city update, saved to
   * preferences, then cleared so the next resume does not send it again. mContext stays null until
   * viewCreated, so a resume before that does nothing; the casts assume the host is a
   * BaseActivity.
   */
  @Override public void resume() {
    if (mContext != null && ((BaseActivity) mContext).userProjectID != null) {
      updateSettings(SETTINGS_TYPE.USER_CITY, ((BaseActivity) mContext).userProjectID);
      PreferencesUtil.getEditor(mContext).putString("pref_user_project_id", ((BaseActivity) mContext).userProjectID).apply();
      ((BaseActivity) mContext).userProjectID = null;
    }
  }

  @Override public void create() {

  }

  @Override public void createView() {

  }

  /**
   * The only place mFragment and mContext are assigned; every other method depends on this having
   * run.
   */
  @Override public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
    mFragment = (SettingsFragment) fragment;
    mContext = mFragment.getActivity();
    init();
  }

  /**
   * Shows cached settings at once when there are any, then always requests fresh ones. If the
   * cache is empty, the list stays blank until SettingsSubscriber builds the adapter from the
   * server reply. When an adapter already exists from an earlier view, it is reattached to the new
   * RecyclerView instead of being rebuilt.
   */
  private void init() {
    prepareActionBar();
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    mUserID = AuthHelper.getUserID(mFragment.getContext());
    mFragment.getContentRV().setLayoutManager(layoutManager);
    mFragment.getContentRV().addItemDecoration(new DividerItemDecoration(mFragment.getContext(), 1));
    Settings settings = ORMHelper.getSettings();
    if (settings != null && mAdapter == null) {
      mAdapter = new SettingsAdapter(mFragment.getContext(), this,
          settings, mPostUseCase);
      mFragment.getContentRV().setAdapter(mAdapter);
      // The cached project id is copied into SessionCache only when the adapter is first built
      // from the cache.
      SessionCache.userProjectID = settings.getProjectId();
    } else if (mAdapter != null) {
      mFragment.getContentRV().setAdapter(mAdapter);
    }
    sendSettingsRequest();
  }

  /**
   * Supplies the two use cases that updateSettings, the avatar upload, the email, password and
   * social requests, and destroy all dereference, so it must be called before any of them.
   */
  public void setPostUseCase(GetSettings usecase, PostUseCase postUsecase) {
    this.mSettingsUseCase = usecase;
    this.mPostUseCase = postUsecase;
  }

  /**
   * Fetches settings for entity "me" with request type 49. It uses the fragment's own settings use
   * case rather than mSettingsUseCase, with a new SettingsSubscriber each time. It is called from
   * init, after an avatar upload, and after every bind or unbind.
   */
  private void sendSettingsRequest() {
    RequestData requestData = new RequestData(49);
    requestData.setEntityId("me");
    mFragment.getSettingsUseCase().execute(new SettingsSubscriber(mFragment.getSettingsUseCase()), requestData, "");
  }

  private void prepareActionBar() {
    mFragment.getToolbar().setTitle(mFragment.getContext().getResources().getString(R.string.toolbar_title_settings));
    mFragment.getToolbar().setTitleTextColor(mFragment.getContext().getResources().getColor(R.color.text_color_white));
    mFragment.getToolbar().setOverflowIcon(mFragment.getContext().getResources().getDrawable(R.drawable.ic_menu_white));
  }

  /**
   * Both the camera and gallery items first check READ_EXTERNAL_STORAGE. When it is missing, the
   * only step taken is a permission request with code 4 for the camera or 5 for the gallery, and
   * nothing in this method resumes the action after the grant. The delete item skips the
   * permission check and goes straight to updateSettings.
   */
  @Override public void changeAvatar(String imgPath, View view) {
    PopupMenu popupMenu = new PopupMenu(mFragment.getContext(), view);
    popupMenu.inflate(R.menu.change_avatar_menu);
    popupMenu.setOnMenuItemClickListener(item -> {
      switch (item.getItemId()) {
        case R.id.camera_menu:
          if (ContextCompat.checkSelfPermission(mFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) mFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
              ActivityCompat.requestPermissions((BaseActivity) mFragment.getContext(),
                  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            } else {
              ActivityCompat.requestPermissions((BaseActivity) mFragment.getContext(),
                  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            }
          } else {
            makePhoto();
          }
          break;
        case R.id.gallery_menu:
          if (ContextCompat.checkSelfPermission(mFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) mFragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
              ActivityCompat.requestPermissions((BaseActivity) mFragment.getContext(),
                  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            } else {
              ActivityCompat.requestPermissions((BaseActivity) mFragment.getContext(),
                  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
          } else {
            // The picked image's URI comes back to the activity under IMAGE_GALLERY.
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((BaseActivity) mFragment.getContext()).startActivityForResult(gallery, IMAGE_GALLERY);
          }
          break;
        case R.id.delete_menu:
          updateSettings(SETTINGS_TYPE.DELETE_USER_IMAGE, null);
          break;
      }
      return true;
    });
    popupMenu.setOnDismissListener(menu -> {
    });
    popupMenu.show();
  }

  /**
   * The camera is told to write its full-size image into the file from Util.getImagePath through
   * EXTRA_OUTPUT. That path is stored before launch so the result can be read back with
   * getPhotoPath. If no file can be made, only a warning is logged and the camera is not started.
   */
  private void makePhoto() {
    if (Util.hasPhotosPermission(mFragment.getContext(), 4)) {
      Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File file = Util.getImagePath();
      if (file != null) {
        Uri photoUri = Uri.fromFile(file);
        // создаем запись для превью изображения, данные на выходе в photoUri
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        mCameraPhotoPath = file.getAbsolutePath();
        // запускаем камеру
        ((BaseActivity) mFragment.getContext()).startActivityForResult(photoIntent, IMAGE_CAMERA);
      } else {
        Logger.w(TAG, "image failed to create");
      }
    }
  }

  /**
   * Glide decodes the image at mCurrentPhotoPath, downsamples it to fit within 1920x1080 and
   * encodes it as JPEG at quality 80. Both caches are skipped, so reusing the same path re-reads
   * the file. The upload starts only inside onResourceReady, so if loading fails nothing is sent.
   */
  private void changeUserImage() {
    Glide.with(mFragment.getContext()).load(mCurrentPhotoPath).asBitmap().toBytes(Bitmap.CompressFormat.JPEG, 80)
        .atMost().override(1920, 1080).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<byte[]>() {
      @Override
      public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
        String url = new RequestUrlBuilder()
            .setTypeRequest(49)
            .setEntityId("me")
            .build();
        RequestData requestData = new RequestData(49);
        requestData.setRequestUrl(url);
        requestData.setEntityId("me");
        requestData.setFormatRequest(2);
        requestData.setPhotoSource(resource);
        // A multipart form with one part named image, file name image.jpg, carrying the whole JPEG
        // byte array.
        RequestBody requestBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(
                Headers.of("Content-Disposition", "form-data; name=\"image\";filename=\"image.jpg\""),
                RequestBody.create(MediaType.parse("image/jpeg"), resource, 0, resource.length))
            .build();
        // The default User-Agent is removed and replaced with SessionCache.userAgent. The bearer
        // token is read from SessionCache at upload time, not when the screen opened.
        Request request = new Request.Builder()
            .url(url)
            .removeHeader("User-Agent")
            .addHeader("X-Application", "AndroidSellenia")
            .addHeader("Authorization", "Bearer " + SessionCache.currentToken)
            .addHeader("User-Agent", SessionCache.userAgent)
            .post(requestBody).build();
        // The prebuilt OkHttp request is attached alongside the raw bytes, URL and format 2
        // already set on requestData.
        requestData.setRequestObj(request);
        mPostUseCase.execute(getRequestSubscriber(mPostUseCase), requestData, url);
      }
    });
  }

  /**
   * On success it refetches settings so the server's new avatar reaches the adapter and the
   * database. On error it hands the response to AuthHelper.checkAuthError with a fresh subscriber
   * of the same kind. onErrorRefresh does nothing here.
   */
  private RequestSubscriber getRequestSubscriber(UseCase usecase) {
    return new RequestSubscriber(usecase) {
      @Override public void handleRequest(ResponseDTO responseDTO) {
        sendSettingsRequest();
      }

      @Override public void onErrorRefresh(RequestData requestData, UseCase useCase) {

      }

      @Override public void onError(ResponseDTO responseDTO, Object tag, String method) {
        AuthHelper.checkAuthError(mFragment != null? mFragment.getContext(): null, responseDTO, mPostUseCase, mPostUseCase,
            getRequestSubscriber(mPostUseCase));
      }
    };
  }

  /**
   * field takes a SETTINGS_TYPE value. CHANGE_USER_IMAGE saves the path to SessionCache and
   * preferences before the upload starts, then uploads through Glide. Every other field becomes
   * one parameter sent with format 2 through mSettingsUseCase: "Anna" as USER_NAME gives "name="
   * plus Util.getEncodedText("Anna"), 1 as USER_GENDER gives "sex=1", and "12" as USER_CITY gives
   * "project_id=12". A field not listed leaves params empty, and the request is still sent.
   */
  public void updateSettings(int field, Object obj) {
    if (field == SETTINGS_TYPE.CHANGE_USER_IMAGE) {
      if (obj != null) {
        mCurrentPhotoPath = (String) obj;
      }
      SessionCache.avatar = mCurrentPhotoPath;
      PreferencesUtil.getEditor(mContext).putString("pref_user_avatar", SessionCache.avatar).apply();
      changeUserImage();
    } else {
      String params = "";
      switch (field) {
        case SETTINGS_TYPE.DELETE_USER_IMAGE:
          params = "image=delete";
          break;
        case SETTINGS_TYPE.USER_NAME:
          params = "name=" + Util.getEncodedText((String) obj);
          break;
        case SETTINGS_TYPE.USER_BIRTHDAY:
          params = "birthdate=" + obj;
          break;
        case SETTINGS_TYPE.USER_GENDER:
          // obj must be an Integer; changeSex supplies one by autoboxing.
          params = "sex=" + ((Integer) obj).intValue();
          break;
        case SETTINGS_TYPE.USER_CITY:
          params = "project_id=" + obj;
          break;
        case SETTINGS_TYPE.USER_SUBSCRIBERS:
          // obj arrives already in bracket form from changeSubscribers, so "[push][news]=1"
          // becomes "subscriptions[push][news]=1".
          params = "subscriptions" + obj;
          break;
      }
      RequestData requestData = new RequestData(49);
      requestData.setPostParams(params);
      requestData.setFormatRequest(2);
      // The subscriber gets type 49, which matches no case in PostSubscriber's switch, so only its
      // SettingsDTO branch acts on the reply.
      mSettingsUseCase.execute(new PostSubscriber(mSettingsUseCase, 49), requestData, "");
    }
  }

  @Override public void changeName(String name) {
    updateSettings(SETTINGS_TYPE.USER_NAME, name);
  }

  @Override public void changeSex(int sex) {
    updateSettings(SETTINGS_TYPE.USER_GENDER, sex);
  }

  /**
   * Splits res into year, month and day in the default time zone to preselect the picker.
   * Calendar.MONTH is zero-based and is passed unchanged, and onDateSet adds the one back. The
   * picked date comes back through onDateSet on this presenter.
   */
  @Override public void changeBirthdate(Date res) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(res);
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    FragmentManager fm = mFragment.getChildFragmentManager();
    CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
        .setOnDateSetListener(SettingsPresenter.this).setPreselectedDate(year, month, day);
    if (calendarDatePickerDialogFragment != null && !calendarDatePickerDialogFragment.isAdded()) {
      calendarDatePickerDialogFragment.show(fm, FRAG_TAG_DATE_PICKER);
    } else {
      Crashlytics.logException(new NullPointerException("progressDialog 6"));
    }
  }

  @Override public void changeCity(View view) {
    ((MainRouter) mFragment.getRouter()).navigateToChangeProject(mContext, 2);
  }

  /**
   * VK, Twitter and Facebook share one flow. Connecting opens SocialActivity with bind flags and
   * request code 244, so its result goes to the activity. Disconnecting asks for confirmation in
   * unbind and passes the provider string as the provider parameter. EMAIL opens changeEmail
   * whatever isConnect says, and any other provider does nothing.
   */
  @Override public void changeStateSocial(int provider, boolean isConnect, String userID) {
    Logger.d(TAG, "changeStateSocial: "+provider+" isConnect "+isConnect+" id "+userID);
    String authProvider = null;
    Intent intent = new Intent(mContext, SocialActivity.class);
    intent.putExtra("is_autorize_key", false);
    intent.putExtra("is_bind_key", true);
    switch (provider) {
      case SocialActivity.VK:
        authProvider = "vkontakte";
        intent.putExtra("provider_key", SocialActivity.VK);
        if (isConnect) {
          intent.putExtra("format_request_key", 68);
          ((BaseActivity) mContext).startActivityForResult(intent, 244);
        } else {
          unbind(userID, authProvider);
        }
        break;
      case SocialActivity.TWITTER:
        authProvider = "twitter";
        intent.putExtra("provider_key", SocialActivity.TWITTER);
        if (isConnect) {
          intent.putExtra("format_request_key", 68);
          ((BaseActivity) mContext).startActivityForResult(intent, 244);
        } else {
          unbind(userID, authProvider);
        }
        break;
      case SocialActivity.FB:
        authProvider = "facebook";
        intent.putExtra("provider_key", SocialActivity.FB);
        if (isConnect) {
          intent.putExtra("format_request_key", 68);
          ((BaseActivity) mContext).startActivityForResult(intent, 244);
        } else {
          unbind(userID, authProvider);
        }
        break;
      case SocialActivity.EMAIL:
        changeEmail();
        break;
    }
  }

  /**
   * Opens a dialog with email and password fields whose OK button starts disabled. One watcher on
   * both fields re-validates on every change and enables OK only when both pass. The check uses
   * trimmed, lower-cased copies, while onPositive sends the text as typed.
   */
  public void changeEmail() {
    MaterialDialog dialog = new MaterialDialog.Builder(mContext)
        .title(mContext.getResources().getString(R.string.settings_add_email))
        .customView(R.layout.add_email_layout, true)
        .positiveText(mContext.getResources().getString(R.string.settings_change_ok))
        .positiveColorRes(R.color.color_blue)
        .negativeColorRes(R.color.color_blue)
        .negativeText(mContext.getResources().getString(R.string.cancel_button_text))
        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .onPositive((materialDialog, dialogAction) -> {
          EditText emailET = (EditText) materialDialog.findViewById(R.id.email_et);
          EditText pswdET = (EditText) materialDialog.findViewById(R.id.pswd_et);
          String email = emailET.getText().toString();
          String pswd = pswdET.getText().toString();
          sendAddEmail(email, pswd);
        })
        .onNegative((materialDialog, dialogAction) -> {
          // Cancel clears only the email field, not the password.
          EditText emailET = (EditText) materialDialog.findViewById(R.id.email_et);
          emailET.setText("");
        })
        .build();
    View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
    TextInputLayout mailTIL = (TextInputLayout) dialog.findViewById(R.id.email_til);
    EditText mailET = (EditText) dialog.findViewById(R.id.email_et);
    TextInputLayout pswdTIL = (TextInputLayout) dialog.findViewById(R.id.pswd_til);
    EditText pswdET = (EditText) dialog.findViewById(R.id.pswd_et);
    TextWatcher mTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        boolean check = verification(mailET.getText().toString().trim().toLowerCase(),
            pswdET.getText().toString().trim().toLowerCase());
        positiveAction.setEnabled(check);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }

      // The email must be non-empty and match "anything@anything". Only then is the password
      // checked for a length of 4 to 100. For example, "a@b" with "abc" clears the email error,
      // shows the too-short password error and returns false. When the email fails, the password
      // layout's error is left as it was.
      private boolean verification(String email, String pswd) {
        boolean b = false;
        Pattern pattern = Pattern.compile("^(.+)@(.+)$");
        Matcher matcher = pattern.matcher(email);
        if (email.length() == 0) {
          mailTIL.setError(mContext.getResources().getString(R.string.auth_error_empty_email));
        } else if (!matcher.matches()) {
          mailTIL.setError(mContext.getResources().getString(R.string.auth_error_incorrect_email));
        } else {
          mailTIL.setErrorEnabled(false);
          if (pswd.length() < 4 || pswd.length() > 100) {
            pswdTIL.setError(mContext.getResources().getString(pswd.length() < 4 ? R.string.auth_error_small_pass : R.string.auth_error_big_pass));
          } else {
            pswdTIL.setErrorEnabled(false);
            b = true;
          }
        }
        return b;
      }
    };
    mailET.addTextChangedListener(mTextWatcher);
    pswdET.addTextChangedListener(mTextWatcher);
    dialog.show();
    // The fields start empty and cannot yet pass verification, so OK starts disabled.
    positiveAction.setEnabled(false);
  }

  /**
   * Sends request type 7 with format 3 and params "id=me&email=…&password=…", each value passed
   * through Util.getEncodedText. The email goes with the subscriber so the success message and the
   * adapter can show it.
   */
  private void sendAddEmail(String email, String pswd) {
    String postParams = "email=" + Util.getEncodedText(email) + "&password=" + Util.getEncodedText(pswd);
    String params = "id=me&" + postParams;
    RequestData requestData = new RequestData(7);
    requestData.setFormatRequest(3);
    requestData.setPostParams(params);
    mPostUseCase.execute(new PostSubscriber(mPostUseCase, 7, email), requestData, "");
  }

  /**
   * Sends a type 68 bind request carrying the provider, account id, token and secret.
   */
  public void bindSocial(String method, String userID, String token, String secret) {
    sendBindRequest(68, 12, method, userID, token, secret);
  }

  /**
   * Asks for confirmation first. OK sends a type 69 request with an empty token and secret, and
   * Cancel tells the adapter to end its social progress state.
   */
  private void unbind(String userID, String provider) {
    new MaterialDialog.Builder(mContext)
        .content(mContext.getResources().getString(R.string.settings_unbind_dialog))
        .positiveText("ok")
        .positiveColorRes(R.color.color_blue)
        .negativeColorRes(R.color.color_blue)
        .negativeText(R.string.cancel_button_text)
        .onPositive((dialog, which) -> sendBindRequest(69, -1,
            provider, userID, "", ""))
        .onNegative((materialDialog, dialogAction) -> mAdapter.setSocialProgressComplete())
        .show();
  }

  /**
   * Type 68 uses mUserID as the entity id, and type 69 uses "me" plus the provider and account id.
   * Any other type yields an empty string.
   */
  private String getRequestUrl(int type, String accountID, String provider) {
    String url = "";
    switch (type) {
      case 68:
        url = new RequestUrlBuilder().setTypeRequest(68).setEntityId(mUserID).build();
        break;
      case 69:
        url = new RequestUrlBuilder().setEntityId("me")
            .setTypeRequest(type)
            .addSocialData(provider, accountID)
            .build();
        break;
    }
    return url;
  }

  public String getPhotoPath() {
    return mCameraPhotoPath;
  }

  /**
   * For type 68 with provider "twitter", account "u1", token "t" and secret "s", the params are
   * "id=me&provider=twitter&account_id=u1&token=t&secret_token=s" with format 2. Other providers
   * omit the token part. Type 69 sends only the first three parts, with format 5. The values are
   * appended without encoding.
   */
  private void sendBindRequest(int type, int action, String providerName, String userID, String token, String secret) {
    String url = getRequestUrl(type, userID, providerName);
    StringBuilder postParams = new StringBuilder();
    postParams.append("id=me");
    postParams.append("&provider=" + providerName);
    postParams.append("&account_id=" + userID);
    if (type == 68) {
      if (providerName.equals("twitter")) {
        postParams.append("&token=" + token);
      }
      postParams.append("&secret_token=" + secret);
    }
    RequestData request = new RequestData(type);
    request.setFormatRequest(type == 68 ? 2 : 5);
    request.setPostParams(postParams.toString());
    request.setRequestUrl(url);
    mPostUseCase.execute(new PostSubscriber(mPostUseCase, type), request, url);
  }

  /**
   * Each field's watcher sets its own flag to whether its trimmed text is longer than three
   * characters, and OK is enabled only when both flags are true. For example, "abcd" and "abc"
   * keep OK disabled. OK shows the progress dialog and then sends both passwords untrimmed.
   */
  @Override public void changePassword() {
    AnalyticsHelper.screenChangePassword(mContext);
    oldPassword = false;
    newPassword = false;
    EditText oldPswdET;
    EditText newPswdET;
    MaterialDialog dialog = new MaterialDialog.Builder(mFragment.getContext())
        .title(mFragment.getContext().getResources().getString(R.string.settings_change_password_title))
        .customView(R.layout.change_pwd_dialog, true)
        .positiveText(mContext.getResources().getString(R.string.settings_change_ok))
        .positiveColor(mContext.getResources().getColor(R.color.color_blue))
        .negativeColor(mContext.getResources().getColor(R.color.color_blue))
        .negativeText(mContext.getResources().getString(R.string.cancel_button_text))
        .inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        .onPositive((materialDialog, dialogAction) -> {
          EditText oldET = (EditText) materialDialog.findViewById(R.id.old_pwd_et);
          EditText newET = (EditText) materialDialog.findViewById(R.id.new_pwd_et);
          // These locals shadow the boolean fields of the same name, and the fields are not
          // touched here.
          String oldPassword = oldET.getText().toString();
          String newPassword = newET.getText().toString();
          progressDialog = ProgressDialog.newInstance();
          if (progressDialog != null && !progressDialog.isAdded()) {
            progressDialog.show(mFragment.getChildFragmentManager(), ProgressDialog.TAG);
          } else {
            Crashlytics.logException(new NullPointerException("progressDialog 7"));
          }
          sendChangePasswdRequest(oldPassword, newPassword);
        })
        .onNegative((materialDialog, dialogAction) -> {
          // Cancel clears both fields.
          EditText oldET = (EditText) materialDialog.findViewById(R.id.old_pwd_et);
          EditText newET = (EditText) materialDialog.findViewById(R.id.new_pwd_et);
          oldET.setText("");
          newET.setText("");
        })
        .build();
    View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
    oldPswdET = (EditText) dialog.getCustomView().findViewById(R.id.old_pwd_et);
    newPswdET = (EditText) dialog.getCustomView().findViewById(R.id.new_pwd_et);
    oldPswdET.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        oldPassword = s.toString().trim().length() > 3;
        positiveAction.setEnabled(oldPassword && newPassword);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    newPswdET.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        newPassword = s.toString().trim().length() > 3;
        positiveAction.setEnabled(oldPassword && newPassword);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    dialog.show();
    positiveAction.setEnabled(false);
  }

  /**
   * Sends request type 39 with format 3 for entity "me" and params "new_password=…&password=…",
   * both encoded through Util.getEncodedText. The subscriber's type 49 matches no switch case, but
   * both its success and error paths dismiss the progress dialog.
   */
  private void sendChangePasswdRequest(String oldPass, String newPass) {
    new RequestUrlBuilder().setTypeRequest(39).build();
    String encodeNew = Util.getEncodedText(newPass);
    String encodeOld = Util.getEncodedText(oldPass);
    String postParam = "new_password=" + encodeNew + "&" + "password=" + encodeOld;
    RequestData requestData = new RequestData(39);
    requestData.setFormatRequest(3);
    requestData.setPostParams(postParam);
    requestData.setEntityId("me");
    mPostUseCase.execute(new PostSubscriber(mPostUseCase, 49), requestData, "");
  }

  /**
   * Field "push", subscriber "news" and true give "[push][news]=1", which updateSettings prefixes
   * with "subscriptions".
   */
  @Override public void changeSubscribers(String field, String subscriber, boolean isSubscribe) {
    String obj = "[" + field + "][" + subscriber + "]=" + (isSubscribe ? 1 : 0);
    updateSettings(SETTINGS_TYPE.USER_SUBSCRIBERS, obj);
  }

  /**
   * The picker's month is zero-based, so January arrives as 0 and is sent as 1. Year, month and
   * day each pass through Util.checkZero and are joined with hyphens.
   */
  @Override public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
    monthOfYear += 1;
    updateSettings(SETTINGS_TYPE.USER_BIRTHDAY, Util.checkZero(year) + "-" +
        (Util.checkZero(monthOfYear) + "-" + Util.checkZero(dayOfMonth)));
  }

  @Override public void pause() {

  }

  @Override public void stop() {

  }

  /**
   * Releases subscriptions on the two use cases given through setPostUseCase.
   */
  @Override public void destroy() {
    mSettingsUseCase.unsubscribe();
    mPostUseCase.unsubscribe();
  }

  private void showLog(Map<String, String> responseHeaders, int type, String url) {
  }

  /**
   * Handles the settings fetch. An empty or null list is ignored, and only the first element is
   * used. That element is mapped, written to the database, and its image, when non-empty, is
   * copied to SessionCache and preferences. An adapter is built if none exists yet; otherwise the
   * existing one is updated in place.
   */
  private final class SettingsSubscriber extends RequestSubscriber {

    public SettingsSubscriber(UseCase useCase) {
      super(useCase);
    }

    @Override public void handleRequest(ResponseDTO responseDTO) {
      if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
      if (responseDTO.getList().get(0) instanceof SettingsDTO) {
        SettingsDTO settingsDTO = (SettingsDTO) responseDTO.getList().get(0);
        Settings mSettings = SettingsDataDBMapper.getInstance().transform(settingsDTO);
        ORMHelper.writeSettings(mSettings);
        if (!TextUtils.isEmpty(mSettings.getImage())) {
          SessionCache.avatar = mSettings.getImage();
          PreferencesUtil.getEditor(mContext).putString("pref_user_avatar", SessionCache.avatar).apply();
        }
        if (mAdapter == null) {
          mAdapter = new SettingsAdapter(mFragment.getContext(), SettingsPresenter.this,
              mSettings, mPostUseCase);
          mFragment.getContentRV().setAdapter(mAdapter);
        } else {
          mAdapter.updateSettings(mSettings);
        }
      } else {
        Logger.e(TAG, "BaseDTO isn't SettingsDTO!");
      }
    }

    @Override public void onErrorRefresh(RequestData requestData, UseCase useCase) {
      // Hands the failed request to the fragment's window callback, with a fresh subscriber for
      // it.
      mFragment.getWindowCallback().onErrorRequest(new SettingsSubscriber(useCase), requestData, useCase, null);
    }

    /**
     * mFragment can be null here, in which case AuthHelper gets a null context and a null use
     * case.
     */
    @Override public void onError(ResponseDTO responseDTO, Object tag, String method) {
      Context context = mFragment != null? mFragment.getContext(): null;
      GetSettings useCase = mFragment != null? mFragment.getSettingsUseCase(): null;
      AuthHelper.checkAuthError(context, responseDTO, mPostUseCase, useCase,
          new SettingsSubscriber(useCase));
    }
  }

  /**
   * Handles replies to writes. mRequestFormat is the request type chosen by the caller and picks
   * the follow-up step, and mData carries the email for type 7.
   */
  private final class PostSubscriber extends RequestSubscriber {
    private int mRequestFormat;
    private String mData;

    public PostSubscriber(UseCase useCase, int requestFormat) {
      super(useCase);
      mRequestFormat = requestFormat;
    }

    public PostSubscriber(UseCase useCase, int requestFormat, String obj) {
      this(useCase, requestFormat);
      mData = obj;
    }

    /**
     * After the per-type step, a first element that is a SettingsDTO is written to the database
     * and the adapter, and the user's project is switched to its project id. The cast to BaseDTO
     * assumes every list element is one.
     */
    @Override public void handleRequest(ResponseDTO responseDTO) {
      if (progressDialog != null && progressDialog.isAdded()) {
        progressDialog.dismiss();
      }
      switch (mRequestFormat) {
        // Shows the success message with the new email and marks it in the adapter.
        case 7:
          String message = String.format(mFragment.getContext().getResources().getString(R.string.settings_change_email_success), mData);
          SnackbarHelper.showMessage(mFragment.getView(), message);
          mAdapter.updateEmail(mData, true);
          break;
        // Bind and unbind both end the adapter's progress state and refetch settings to show the
        // new link state.
        case 68:
        case 69:
          mAdapter.setSocialProgressComplete();
          sendSettingsRequest();
          break;
      }
      if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
      BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
      if (baseDTO instanceof SettingsDTO) {
        SettingsDTO settingsDTO = (SettingsDTO) baseDTO;
        Settings mSettings = SettingsDataDBMapper.getInstance().transform(settingsDTO);
        ORMHelper.writeSettings(mSettings);
        mAdapter.updateSettings(mSettings);
        if (!TextUtils.isEmpty(mSettings.getImage())) {
          SessionCache.avatar = mSettings.getImage();
          PreferencesUtil.getEditor(mContext).putString("pref_user_avatar", SessionCache.avatar).apply();
        }
        ProjectHelper.changeUserProject(mContext, ((SettingsDTO) baseDTO).getProject_id());
      }
    }

    @Override public void onErrorRefresh(RequestData requestData, UseCase useCase) {
      mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, mRequestFormat, mData), requestData, useCase, null);
    }

    /**
     * Dismisses the progress dialog, passes the response to AuthHelper, and then still shows a
     * snackbar. The text is the server message, except that the conflict error code is replaced by
     * a local string.
     */
    @Override public void onError(ResponseDTO responseDTO, Object tag, String method) {
      if (progressDialog != null && progressDialog.isAdded()) {
        progressDialog.dismiss();
      }
      Context context = mFragment != null? mFragment.getContext(): null;
      AuthHelper.checkAuthError(context, responseDTO, mPostUseCase, mPostUseCase,
          new PostSubscriber(mPostUseCase, mRequestFormat, mData));
      String errorText = responseDTO.getCommonDTO().getMessage();
      switch (responseDTO.getCommonDTO().getError_code()) {
        case "ERROR_TEXT_CONFLICT_ERROR":
          errorText = mContext.getResources().getString(R.string.change_password_error_mail);
          break;
      }
      SnackbarHelper.showError(mFragment.getView(), errorText);
    }

    @Override public void onCompleted() {

    }
  }

  /**
   * Field codes for updateSettings, kept only at source level. CHANGE_USER_IMAGE takes the upload
   * path; all the others become a single post parameter.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SETTINGS_TYPE {
    int CHANGE_USER_IMAGE = 1;
    int DELETE_USER_IMAGE = 2;
    int USER_NAME = 3;
    int USER_BIRTHDAY = 4;
    int USER_GENDER = 5;
    int USER_CITY = 6;
    int USER_SUBSCRIBERS = 7;
  }
}
