/*
 * Runs the sign-in and registration screen, posting credentials through the shared PostUseCase and
 * reacting to the responses. viewCreated must run before init, because init reads the fragment and
 * context that viewCreated stores. init wires the buttons, the tab radio group and the password
 * field. The auth button then takes one of two paths: registration input is validated before a
 * registration request, and login input is sent directly. Each request gets a PostSubscriber whose
 * flag decides how a response is handled: login stores the tokens through AuthHelper, and any
 * server error is passed to handleError, which marks the matching field. destroy may start
 * PoolingService and then drops the fragment, context and dialog.
 */
package com.sellenia.mobile.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.ProgressHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.dialogs.ProgressDialog;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class AuthPresenter implements IPresenter {
	/**
	 * Tag passed to Logger for every log line from this presenter and its subscriber.
	 */
	private static final String TAG = AuthPresenter.class.getSimpleName();

	/**
	 * Radio button ids matched by the tab listener in viewCreated; REGISTRATION_TAB is also
	 * checked by init when the screen opens in registration mode.
	 */
	private final int AUTH_TAB = R.id.auth_tb;
	private final int REGISTRATION_TAB = R.id.registration_tb;
	/**
	 * Sentinel returned by checkRegInputData when the error is already shown on an input field, so
	 * clickRegistrationBtn shows no snackbar for it.
	 */
	private final String NOPE = "nope";

	/**
	 * Replaced with a new instance on each auth-button click, shown and hidden through
	 * ProgressHelper, and set to null in destroy.
	 */
	private ProgressDialog dialog;
	private AuthFragment mFragment;
	private PostUseCase mPostRequest;
	private Context mContext;
	/**
	 * Chooses what the auth button sends; init sets it and the tab listener rewrites it on every
	 * tab change.
	 */
	private boolean isRegistration;
	/**
	 * Last tab reported to analytics, so clicking the tab that is already active sends no second
	 * event.
	 */
	private boolean isRegistrationTab;

	@Inject
	AuthPresenter() {}

	/**
	 * Needs viewCreated to have run first, since every listener here dereferences mFragment and
	 * mContext.
	 */
	public void init(PostUseCase postRequest, boolean isRegistration){
		mPostRequest = postRequest;
		this.isRegistration = isRegistration;

		// Tapping the dialog's main_ll view dismisses it, as does touching outside it.
		mFragment.getTextAgreementFTV().setOnClickListener(v -> {
			Dialog agreementDialog = new Dialog(mFragment.getContext(), R.style.AgreementDialog);
			agreementDialog.setContentView(R.layout.agreement_dialog);
			agreementDialog.findViewById(R.id.main_ll).setOnClickListener(view -> {
				agreementDialog.dismiss();
			});
			agreementDialog.setCanceledOnTouchOutside(true);
			agreementDialog.show();
		});

		// 144 shows the password as plain text, 129 masks it
		mFragment.getPswdCb().setOnCheckedChangeListener(((button, isChecked) -> {
			switch (isChecked ? 144 : 129) {
				case 129:
					mFragment.getPasswordET().setInputType(129);
					return;
				case 144:
					mFragment.getPasswordET().setInputType(144);
					return;
			}
		}));

		mFragment.getForgetPswdFTV().setOnClickListener(v -> {
			AnalyticsHelper.sendAuthorizationRestore(mContext);
			showPswdDialog();
		});

		// After each edit the checkbox is hidden while the field is empty, and the caret is moved
		// to the end of the text, so an edit in the middle leaves the caret at the end.
		mFragment.getPasswordET().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mFragment.getPswdCb().setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
				mFragment.getPasswordET().setSelection(mFragment.getPasswordET().getText().length());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// A fresh ProgressDialog is created per click, and both request paths show it.
		mFragment.getAuthBtn().setOnClickListener((view) ->{
			dialog = ProgressDialog.newInstance();
			Util.hideSoftKeyboard(mContext);

			// This follows the selected tab, because the tab listener updates isRegistration
			// whenever the checked tab changes.
			if (this.isRegistration) {
				clickRegistrationBtn();
			} else {
				// The login path encodes the e-mail and password here. Registration encodes them
				// in sendRegistrationRequest, so checkRegInputData measures and compares the raw
				// text.
				String pass = Uri.encode(mFragment.getPasswordET().getText().toString());
				sendAuthRequest(AuthHelper.getAuthParams(Uri.encode(mFragment.getLoginET().getText().toString()), pass));
			}
		});

		// One Intent is shared by the three social buttons; each click overwrites provider_key
		// before starting SocialActivity, and the activity receives the result under request code
		// 244.
		final Intent intent = new Intent(mContext, SocialActivity.class);
		mFragment.getVkontakteBtn().setOnClickListener((v) -> {
			intent.putExtra("provider_key", SocialActivity.VK);
			((BaseActivity) mContext).startActivityForResult(intent, 244);
		});

		mFragment.getFacebookBtn().setOnClickListener((v) -> {
			intent.putExtra("provider_key", SocialActivity.FB);
			((BaseActivity) mContext).startActivityForResult(intent, 244);
		});

		mFragment.getTwitterBtn().setOnClickListener((v) -> {
			intent.putExtra("provider_key", SocialActivity.TWITTER);
			((BaseActivity) mContext).startActivityForResult(intent, 244);
		});

		// Analytics events fire only on a real switch of tab, using isRegistrationTab as the
		// memory of the current one.
		mFragment.getAuthTab().setOnClickListener((view) -> {
			if(isRegistrationTab){
				AnalyticsHelper.sendAuthorizationLogin(mContext);
				isRegistrationTab = false;
			}
		});
		mFragment.getRegistrationTab().setOnClickListener((view) -> {
			if(!isRegistrationTab){
				AnalyticsHelper.sendAuthorizationRegistration(mContext);
				isRegistrationTab = true;
			}
		});

		// Seeds the tab memory so the event sent just below is not repeated on the first tap of
		// the same tab.
		isRegistrationTab = isRegistration;

		// Checking REGISTRATION_TAB also fires the radio-group listener from viewCreated, which
		// calls showRegistration again and keeps isRegistration true; the login path leaves the
		// radio group as it is.
		if (isRegistration) {
			AnalyticsHelper.sendAuthorizationRegistration(mContext);
			AnalyticsHelper.sendShowAuthDialogRegistration(mContext,
					mFragment.getFromScreen());
			showRegistration();
			mFragment.getTabRG().check(REGISTRATION_TAB);
		} else {
			AnalyticsHelper.sendAuthorizationLogin(mContext);
			AnalyticsHelper.sendShowAuthDialogLogin(mContext, mFragment.getFromScreen());
			showAuth();
		}
	}

	/**
	 * checkRegInputData returns null when the input is valid, NOPE when a field error is already
	 * shown, and any other string as snackbar text; in the shown code that string is only the
	 * unchecked-agreement message.
	 */
	private void clickRegistrationBtn() {
		String errorMsg = checkRegInputData();

		if (errorMsg != null) {
			if (!errorMsg.equals(NOPE))
				SnackbarHelper.showError(mFragment.getView(), errorMsg);
		} else {
			sendRegistrationRequest(mFragment.getLoginET().getText().toString(),
					mFragment.getPasswordET().getText().toString());
		}
	}

	/**
	 * Login request; params come already encoded from the click handler. An empty URL string is
	 * passed, and the one-argument PostSubscriber runs the login branch.
	 */
	public void sendAuthRequest(String params) {
		ProgressHelper.show(mContext, dialog);
		RequestData requestData = new RequestData(4);

		requestData.setPostParams(params);
		requestData.setFormatRequest(2);
		mPostRequest.execute(new PostSubscriber(mPostRequest), requestData, "");
	}

	/**
	 * The raw e-mail and password are URL-encoded only here, and the subscriber is flagged so that
	 * success takes the registration branch.
	 */
	private void sendRegistrationRequest(String email, String password) {
		ProgressHelper.show(mContext, dialog);

		RequestUrlBuilder builder = new RequestUrlBuilder();
		String requestUrl = builder.setTypeRequest(3).build();

		RequestData requestData = new RequestData(3);
		requestData.setFormatRequest(2);
		requestData.setRequestUrl(requestUrl);
		requestData.setPostParams("email=" + Uri.encode(email) + "&password=" + Uri.encode(password));

		mPostRequest.execute(new PostSubscriber(mPostRequest, true), requestData, requestUrl);
	}

	/**
	 * Checks run in order (e-mail, password, repeat, agreement) and stop at the first failure,
	 * clearing the error of each field that passes. Example: "a@b" with password "abc" passes the
	 * e-mail check, then fails at length 3 < 4 and returns NOPE; the repeat field is not checked,
	 * so any earlier error on it stays.
	 */
	private String checkRegInputData() {
		String emailStr = mFragment.getLoginET().getText().toString();
		String pswd = mFragment.getPasswordET().getText().toString();
		String rePswd = mFragment.getRePasswordET().getText().toString();
		boolean isAgreement = mFragment.getAgreementCB().isChecked();

		if (emailStr.length() == 0) {
			mFragment.getEmailTIET().setError(mContext.getResources().getString(R.string.auth_error_empty_email));
			return NOPE;
		} else {
			// Only requires one or more characters on each side of an '@'; because the groups are
			// greedy, "a@b@c" also matches.
			Pattern pattern = Pattern.compile("^(.+)@(.+)$");
			Matcher matcher = pattern.matcher(emailStr);
			if (!matcher.matches()) {
				mFragment.getEmailTIET().setError(mContext.getResources().getString(R.string.auth_error_incorrect_email));
				return NOPE;
			} else
				mFragment.getEmailTIET().setErrorEnabled(false);
		}

		if (pswd.length() == 0) {
			mFragment.getPswdTIET().setError(mContext.getResources().getString(R.string.auth_error_empty_pswd));
			return NOPE;
		} else if (pswd.length() < 4 || pswd.length() > 100) {
			mFragment.getPswdTIET().setError(mContext.getResources().getString(pswd.length() < 4 ?
					R.string.auth_error_small_pass : R.string.auth_error_big_pass));
			return NOPE;
		} else
			mFragment.getPswdTIET().setErrorEnabled(false);

		if (rePswd.length() == 0) {
			mFragment.getRePswdTIET().setError(mContext.getResources().getString(R.string.auth_error_empty_repswd));
			return NOPE;
		} else if (!pswd.equals(rePswd)) {
			mFragment.getRePswdTIET().setError(mContext.getResources().getString(R.string.auth_error_incorrect_repswd));
			return NOPE;
		} else
			mFragment.getRePswdTIET().setErrorEnabled(false);

		if (!isAgreement)
			return mContext.getResources().getString(R.string.auth_error_unchecked_agreement);

		return null;
	}

	/**
	 * On confirm, a non-empty e-mail is sent for a reset; an empty one only shows a snackbar and
	 * sends nothing.
	 */
	private void showPswdDialog() {
		MaterialDialog passwordDialog = new MaterialDialog.Builder(mContext)
				.title(R.string.forget_pswd_title)
				.customView(R.layout.forget_dialog, true)
				.positiveText(R.string.reset_pswd)
				.negativeText(android.R.string.cancel)
				.positiveColorRes(R.color.color_blue)
				.negativeColorRes(R.color.color_blue)
				.onPositive((dialog, action) -> {
					EditText emailET = (EditText) dialog.findViewById(R.id.email_et);
					String email = emailET.getText().toString();
					if (email.length() > 0)
						sendPswdReset(email);
					else
						SnackbarHelper.showError(mFragment.getView(), "пожалуйста, заполните email");
				}).build();

		passwordDialog.show();
	}

	/**
	 * Uses a dedicated subscriber from getRequestSubscriber, which keeps the e-mail so the success
	 * message can name it.
	 */
	private void sendPswdReset(String email) {
		String resetReqUrl = new RequestUrlBuilder().setTypeRequest(6).build();
		RequestData data = new RequestData(6);
		data.setFormatRequest(3);
		data.setPostParams("email=" + Uri.encode(email));
		data.setRequestUrl(resetReqUrl);

		mPostRequest.execute(getRequestSubscriber(mPostRequest, email), data, resetReqUrl);
	}

	/**
	 * Any status other than "error" counts as success and shows the confirmation with the captured
	 * e-mail; a status of "error" shows the server message.
	 */
	private RequestSubscriber getRequestSubscriber(UseCase useCase, String email) {
		return new RequestSubscriber(useCase) {
			@Override
			public void handleRequest(ResponseDTO responseDTO) {
				ProgressHelper.hide(mContext, dialog);

				if (responseDTO.getCommonDTO().getStatus().equals("error")) {
					SnackbarHelper.showError(mFragment.getView(),
							responseDTO.getCommonDTO().getMessage());
				} else {
					SnackbarHelper.showMessage(mFragment.getView(),
							"Инструкции по восстановлению пароля отправлены на адрес " + email);
				}
			}

			@Override
			public void onErrorRefresh(RequestData data, UseCase useCase) {

			}

			@Override
			public void onError(ResponseDTO response, Object obTag, String actTag) {
				// A fresh subscriber with the same e-mail is handed to AuthHelper.checkAuthError,
				// and the field errors are then shown regardless.
				AuthHelper.checkAuthError(mContext, response, mPostRequest, mPostRequest, getRequestSubscriber(mPostRequest, email));
				handleError(response.getCommonDTO().getError_code(), response.getCommonDTO().getMessage());
			}
		};
	}

    /**
     * Four known codes put the message on the e-mail or password field; any other code only gets
     * the snackbar below.
     */
    private void handleError(String error_code, String message) {
        ProgressHelper.hide(mContext, dialog);
        Util.hideSoftKeyboard(mContext);

        switch (error_code) {
            case "ERROR_INVALID_EMAIL":
				mFragment.getEmailTIET().setError(message);
				break;
            case "ERROR_INVALID_PASSWORD":
				mFragment.getPswdTIET().setError(message);
				break;
            case "ERROR_MISSING_EMAIL":
				mFragment.getEmailTIET().setError(message);
				break;
            case "ERROR_MISSING_PASSWORD":
				mFragment.getPswdTIET().setError(message);
				break;
        }

        SnackbarHelper.showError(mFragment.getLoginET(), message);
    }

	@Override
	public void start() {}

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
	 * Stores the fragment and its context for every later call, and makes the tab group switch
	 * both the layout and the auth button's mode.
	 */
	@Override
	public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
		mFragment = (AuthFragment) fragment;
		mContext = mFragment.getContext();

		mFragment.getTabRG().setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case AUTH_TAB:
					showAuth();
					break;
				case REGISTRATION_TAB:
					showRegistration();
					break;
			}

			// Any checked id other than REGISTRATION_TAB counts as login.
			isRegistration = checkedId == REGISTRATION_TAB;
		});
	}

	/**
	 * Registration shows the agreement block and repeat-password field, hides the forgot-password
	 * link and relabels the button; showAuth does the reverse.
	 */
	private void showRegistration() {
		mFragment.getAgreementFL().setVisibility(View.VISIBLE);
		mFragment.getRePswdTIET().setVisibility(View.VISIBLE);
		mFragment.getForgetPswdFTV().setVisibility(View.GONE);
		mFragment.getAuthBtn().setText(mContext.getResources().getString(R.string.register));
	}

	private void showAuth() {
		mFragment.getAgreementFL().setVisibility(View.GONE);
		mFragment.getRePswdTIET().setVisibility(View.GONE);
		mFragment.getForgetPswdFTV().setVisibility(View.VISIBLE);
		mFragment.getAuthBtn().setText(mContext.getResources().getString(R.string.sign_in));
	}

	@Override
	public void pause() {

	}

	@Override
	public void stop() {

	}

	/**
	 * PoolingService is started only when a user token exists and the service is not already
	 * running. The use case is then unsubscribed and the references cleared.
	 */
	@Override
	public void destroy() {
		if (!Util.isServiceRunning(mFragment.getContext(), PoolingService.class)
				&& AuthHelper.isUserToken(mContext)) {
			mFragment.getContext().startService(new Intent(mFragment.getContext(), PoolingService.class));
		}

		mPostRequest.unsubscribe();
		mContext = null;
		mFragment = null;
		dialog = null;
	}

	/**
	 * The flag picks the registration or login branch of handleRequest, and every retry path
	 * builds a new subscriber with the same flag.
	 */
	private final class PostSubscriber extends RequestSubscriber {
		private boolean currentIsRegistration;

		private PostSubscriber(UseCase useCase) {
			super(useCase);
			currentIsRegistration = false;
		}

		private PostSubscriber(UseCase useCase, boolean isRegistration) {
			super(useCase);
			currentIsRegistration = isRegistration;
		}

		@Override
		public void handleRequest(ResponseDTO responseDTO) {
			try {
				ProgressHelper.hide(mContext, dialog);
				Util.hideSoftKeyboard(mContext);

				// Registration success stores a formatted toast text on ActivityPresenter, leaves
				// the screen and then reports analytics; no tokens are read in this branch.
				if (currentIsRegistration) {
					ActivityPresenter.toastMessage = String.format(
							mFragment.getContext().getResources().getString(R.string.auth_success_registration),
							mFragment.getLoginET().getText().toString());
					((BaseActivity) mContext).onBackPressed();
					AnalyticsHelper.sendAuthorizationRegistrationSuccess(mContext,
							mFragment.getFromAction());
				} else {
					AnalyticsHelper.sendAuthorizationLoginSuccess(mContext,
							mFragment.getFromAction());
					// optString yields "" for a missing key. When a "user" object exists but lacks
					// project_id, optInt gives 0, so -1 remains only when "user" is absent.
					JSONObject jsonObject = new JSONObject(responseDTO.getRaw());
					String userToken = jsonObject.optString("access_token");
					String refreshToken = jsonObject.optString("refresh_token");
					String expireIn = jsonObject.optString("expires_in");
					String userID = jsonObject.optString("user_id");

					String userName = "";
					String avatar = "";
					int projectId = -1;
					JSONObject userJSON = jsonObject.optJSONObject("user");
					if (userJSON != null) {
						userName = userJSON.optString("name");
						projectId = userJSON.optInt("project_id");
						avatar = userJSON.optString("image");
					}

					AuthHelper.onAuth(
							mContext,
							userToken,
							refreshToken,
							expireIn,
							userID,
							userName,
							projectId,
							avatar);

					// A non-empty user id leads to sending the Firebase token via AuthHelper;
					// otherwise the screen is simply closed.
					if (userID != null && userID.length() > 0) {
						String token = FirebaseInstanceId.getInstance().getToken();
						Logger.d(TAG, "token= " + token);

						AuthHelper.sendRegistrationToServer(mContext, mPostRequest, token);
					} else {
						((BaseActivity) mContext).onBackPressed();
					}
				}

			} catch (JSONException e) {
				// A malformed body is only logged; the progress dialog was hidden earlier, so
				// nothing stays on screen.
				Logger.e(TAG, "handleRequest: " + e.toString());
			}
		}

		@Override
		public void onErrorRefresh(RequestData data, UseCase useCase) {
			// The retry goes through the fragment's window callback with a new subscriber that
			// keeps the registration flag.
			mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, currentIsRegistration), data, useCase, null);
		}

		@Override
		public void onError(ResponseDTO response, Object obTag, String actTag) {
			// As with password reset, AuthHelper gets a fresh subscriber of the same kind before
			// handleError marks the fields.
			AuthHelper.checkAuthError(mContext,response, mPostRequest, mPostRequest, new PostSubscriber(mPostRequest, currentIsRegistration));
			handleError(response.getCommonDTO().getError_code(), response.getCommonDTO().getMessage());
		}

		@Override
		public void onCompleted() {
			Logger.d(TAG, "RequestSubscriber:onCompleted() ");
		}

		@Override
		public void onError(Throwable e) {
			Logger.e(TAG, "onError: " + e.toString());
			ProgressHelper.hide(mContext, dialog);
			SnackbarHelper.showError(mFragment.getView(), e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}
}
