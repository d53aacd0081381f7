/*
 * Drives a settings screen as a RecyclerView with five fixed rows: profile, linked social
 * accounts, notification subscriptions, email and password, and logout. Each row is drawn by its
 * own ViewHolder subclass, chosen through the VIEWS table. The adapter holds one Settings object,
 * and each bind passes it to the holder's fill and then setUserData. updateSettings swaps that
 * object and redraws every row, while updateEmail rewrites only the email fields and redraws the
 * mail row. Holders never change Settings themselves; they forward user actions to the ISettings
 * listener, and the social row shows spinners until the owner calls setSocialProgressComplete.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.db.Account;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.data.cache.db.Settings;
import com.sellenia.mobile.data.cache.db.Subscription;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;

import java.util.Date;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private PostUseCase mPostUseCase;
	/**
	 * Receives every edit the rows report; the same instance is handed to each holder.
	 */
	private ISettings mSettingsListener;
	/**
	 * May be null, in which case onBindViewHolder leaves the rows as inflated.
	 */
	private Settings mSettings;
	/**
	 * Set only when the social row's holder is created, so it points at the most recently created
	 * SocialInfoVH and stays null until that row is first laid out.
	 */
	private IProgressState mProgressState;

	/**
	 * Subscription type keys compared against getSubscriptionType() in NotificationsInfoVH and
	 * sent back through changeSubscribers.
	 */
	private static final String SUBSCRIPTIONS_MESSAGES = "PrivateMessages";
	private static final String SUBSCRIPTIONS_ANSWERS = "MyComments";
	private static final String SUBSCRIPTIONS_NEW_FRIENDS = "NewFriends";
	private static final String SUBSCRIPTIONS_NEWS = "Distribution";
	/**
	 * Subscription targets: the email value maps to the mail checkbox and the notification value
	 * to the phone checkbox.
	 */
	private static final String TARGET_EMAIL = "email";
	private static final String TARGET_PHONE = "notification";

	/**
	 * View-type ids. Because VIEWS lists them in order, each row's position equals its id, which
	 * updateEmail relies on when it refreshes position 3.
	 */
	private static final int USER_INFO_VIEW = 0;
	private static final int SOCIAL_INFO_VIEW = 1;
	private static final int NOTIFICATIONS_INFO_VIEW = 2;
	private static final int MAIL_PASSWORD = 3;
	private static final int QUIT_VIEW = 4;
	/**
	 * Static, so the one-second avatar tap guard is shared by every UserInfoVH instance and
	 * survives holder recreation.
	 */
	private static long mLastClickPhoto = 0;

	private static final String TAG = SettingsAdapter.class.getSimpleName();
	/**
	 * Minimum gap in milliseconds between accepted logout taps.
	 */
	private static final int TIME_TO_CLICK = 700;


	/**
	 * Position-to-view-type table; its length fixes the item count at five.
	 */
	private static final int[] VIEWS = {
			USER_INFO_VIEW,
			SOCIAL_INFO_VIEW,
			NOTIFICATIONS_INFO_VIEW,
			MAIL_PASSWORD,
			QUIT_VIEW
	};


	/**
	 * Only stores its collaborators; settings may be null until updateSettings supplies one.
	 */
	public SettingsAdapter(Context context, ISettings settingsListener, Settings settings, PostUseCase postUseCase) {
		mContext = context;
		mPostUseCase = postUseCase;
		mSettingsListener = settingsListener;
		mSettings = settings;
	}

	/**
	 * An unverified address goes into newEmail and blanks email, and a verified one does the
	 * opposite. For example, updateEmail(x, true) sets email to empty and newEmail to x, so
	 * MailPasswordVH shows the pending notice. Only position 3, the mail row, is redrawn.
	 */
	public void updateEmail(String email, boolean isUnverified) {
		mSettings.setEmail(isUnverified ? "" : email);
		mSettings.setNewEmail(isUnverified ? email : "");
		notifyItemChanged(3);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SettingsVH vh = null;
		switch (viewType) {
			case USER_INFO_VIEW:
				vh = new UserInfoVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_user_info_layout, parent, false), mContext, mSettingsListener);
				break;
			case SOCIAL_INFO_VIEW:
				vh = new SocialInfoVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_social_info_layout, parent, false), mContext, mSettingsListener);
				// Remembered so that setSocialProgressComplete can hide this holder's spinners.
				mProgressState = (SocialInfoVH) vh;
				break;
			case NOTIFICATIONS_INFO_VIEW:
				vh = new NotificationsInfoVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_notifications_info_layout, parent, false), mContext, mSettingsListener);
				break;
			case MAIL_PASSWORD:
				vh = new MailPasswordVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_change_mail, parent, false), mContext, mSettingsListener);
				break;
			case QUIT_VIEW:
				vh = new QuitVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_quit_layout, parent, false), mContext, mSettingsListener, mPostUseCase);
				break;
			default:
				Logger.e(TAG, "it's never should happen");
				throw new RuntimeException();
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (mSettings != null) {
			((SettingsVH) holder).fill(mSettings);
			((SettingsVH) holder).setUserData(mSettings);
		}
	}

	/**
	 * Replaces the whole model and rebinds all five rows.
	 */
	public void updateSettings(Settings settings) {
		mSettings = settings;
		notifyDataSetChanged();
	}

	/**
	 * Hides all three social spinners, and does nothing if the social row was never created.
	 */
	public void setSocialProgressComplete() {
		if (mProgressState != null) {
			mProgressState.onProgressComplete();
		}
	}

	@Override
	public int getItemCount() {
		return VIEWS.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Position indexes VIEWS directly; getItemCount keeps it in the range 0 to 4.
		return VIEWS[position];
	}

	/**
	 * Common base for all rows: it holds the context and listener, and subclasses implement both
	 * binding steps, which onBindViewHolder calls in the order fill, then setUserData.
	 */
	abstract static class SettingsVH extends RecyclerView.ViewHolder {

		protected Context mContext;
		protected ISettings mSettingsListener;

		public SettingsVH(View v, Context context, ISettings settingsListener) {
			super(v);
			mContext = context;
			mSettingsListener = settingsListener;
		}

		public abstract void fill(Settings settings);

		public abstract void setUserData(Settings settings);

	}

	/**
	 * Profile row: name editing with save and cancel buttons, city, avatar, birthday and gender.
	 */
	static class UserInfoVH extends SettingsVH {

		@BindView(R.id.my_birthday_ftv)
		SelleniaTextView birthdayView;
		@BindView(R.id.my_name_et)
		EditText myName;
		@BindView(R.id.male_rb)
		RadioButton maleRB;
		@BindView(R.id.female_rb)
		RadioButton femaleRB;
		@BindView(R.id.gender_rg)
		RadioGroup genderRG;

		@BindView(R.id.user_logo_iv)
		CircleImageView userAvatar;
		@BindView(R.id.my_project_ftv)
		SelleniaTextView cityBtn;

		@BindView(R.id.save_change_name_iv)
		ImageButton saveChangeNameIB;
		@BindView(R.id.cancel_change_name_ib)
		ImageButton cancelChangeIB;

		/**
		 * Kept so the previous watcher can be removed before the next bind adds a new one;
		 * otherwise watchers would pile up on the reused EditText, and setText would fire the
		 * stale ones.
		 */
		private TextWatcher mNameWatcher;

		public UserInfoVH(View v, Context context, ISettings userProfileListener) {
			super(v, context, userProfileListener);
			ButterKnife.bind(this, v);
		}

		@Override
		public void setUserData(Settings settingsModel) {
			prepareUserName(settingsModel.getName());
			prepareCity(settingsModel.getProjectId());
			prepareAvatar(settingsModel.getImage());
			prepareSex(settingsModel.getSex());
		}

		/**
		 * Marks the button for sex 1 or 0 through setSelected, and any other value selects
		 * neither. Checking a button reports its value to the listener, while unchecking reports
		 * nothing.
		 */
		private void prepareSex(int sex) {
			 maleRB.setSelected(sex == 1);
			 femaleRB.setSelected(sex == 0);
			 maleRB.setOnCheckedChangeListener((compoundButton, checked) -> {
				 if (checked) {
					 mSettingsListener.changeSex(1);
				 }
			 });
			femaleRB.setOnCheckedChangeListener((compoundButton, checked) -> {
				if (checked) {
					mSettingsListener.changeSex(0);
				}
			});
		}

		/**
		 * Shows the formatted date, and on tap passes the same bound date to the listener.
		 */
		private void prepareBirthday(Date birthdate) {
			birthdayView.setText(DateHelper.getUserBirthday(birthdate));
			birthdayView.setOnClickListener(view -> mSettingsListener.changeBirthdate(birthdate));
		}

		@Override
		public void fill(Settings settings) {
			prepareUserName(settings.getName());
			prepareCity(settings.getProjectId());
			prepareAvatar(settings.getImage());
			prepareBirthday(settings.getBirthdate());
		}

		/**
		 * The literal string "null" is treated as absent: it is logged, and the field, buttons and
		 * watcher are left as they were.
		 */
		private void prepareUserName(String userName) {
			if (userName.equals("null")) {
				Logger.e(TAG, "userName is null!");
			} else {
				// Detach the old watcher first so that setText below does not trigger it and
				// reveal the save and cancel buttons.
				if (mNameWatcher != null) {
					myName.removeTextChangedListener(mNameWatcher);
				}
				myName.setText(userName);
				// Save sends the current text to the listener, then hides both buttons and the
				// soft keyboard.
				saveChangeNameIB.setOnClickListener(view -> {
					mSettingsListener.changeName(myName.getText().toString());
					saveChangeNameIB.setVisibility(View.GONE);
					cancelChangeIB.setVisibility(View.GONE);
					Util.hideSoftKeyboard(mContext);
				});
				// Cancel restores the bound name; the watcher then sees a match as well.
				cancelChangeIB.setOnClickListener(view -> {
					myName.setText(userName);
					saveChangeNameIB.setVisibility(View.GONE);
					cancelChangeIB.setVisibility(View.GONE);
				});
				// Shows save and cancel only while the text differs from the bound name. With
				// "abc" bound, typing "abcd" shows them, and deleting back to "abc" hides them
				// again.
				mNameWatcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

					@Override
					public void afterTextChanged(Editable editable) {
						if (!editable.toString().equals(userName)) {
							saveChangeNameIB.setVisibility(View.VISIBLE);
							cancelChangeIB.setVisibility(View.VISIBLE);
						} else if (saveChangeNameIB.getVisibility() != View.GONE) {
							saveChangeNameIB.setVisibility(View.GONE);
							cancelChangeIB.setVisibility(View.GONE);
						}
					}
				};
				// Attached after setText, so the initial text does not count as an edit.
				myName.addTextChangedListener(mNameWatcher);
			}
		}

		/**
		 * Looks the project up in the local ORM cache. If none is found, the button keeps its
		 * previous text but still opens the city change.
		 */
		private void prepareCity(int project_id) {
			Logger.w(TAG, "project_id " + project_id);
			Project project = ORMHelper.getProject(project_id);
			if (project != null) {
				cityBtn.setText(project.getName());
			}
			cityBtn.setOnClickListener(view -> mSettingsListener.changeCity(view));
		}

	    /**
	     * Loads the image into the round avatar with Glide. The listener only logs failures and
	     * returns false, so Glide still handles both outcomes itself.
	     */
	    private void prepareAvatar(String image) {
			Glide.with(mContext)
					.load(image)
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							Logger.e(TAG, "glide onException() ");
							return false;
						}

						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							return false;
						}
					})
					.into(userAvatar);
			userAvatar.setOnClickListener(v -> {
				// Taps within 1000 ms of the last accepted one are ignored. For example, with the
				// last accepted tap at 5000 ms, a tap at 5800 is dropped and one at 6000 goes
				// through.
				if (SystemClock.elapsedRealtime() - mLastClickPhoto >= 1000) {
					mLastClickPhoto = SystemClock.elapsedRealtime();
					mSettingsListener.changeAvatar(image, userAvatar);
				}
			});
		}
	}

	/**
	 * Lets the adapter clear in-progress indicators without knowing the holder type.
	 */
	public interface IProgressState {
		void onProgressComplete();
	}

	/**
	 * Linked accounts row: each network has one checkbox, one name label and one spinner, and the
	 * checkbox's selected flag stands for "linked".
	 */
	static class SocialInfoVH extends SettingsVH implements IProgressState {

		@BindView(R.id.fb_cb)
		CheckBox fbCb;
		@BindView(R.id.twitter_cb)
		CheckBox twitterCb;
		@BindView(R.id.vk_cb)
		CheckBox vkCb;
		@BindView(R.id.fb_name_ftv)
		SelleniaTextView fbNameFTV;
		@BindView(R.id.twitter_name_ftv)
		SelleniaTextView twitterFTV;
		@BindView(R.id.vk_name_ftv)
		SelleniaTextView vkFTV;
		@BindView(R.id.progress_fb_fl)
		View progressFBFL;
		@BindView(R.id.progress_twitter_fl)
		View progressTwitterFL;
		@BindView(R.id.progress_vk_fl)
		View progressVkFL;
		@BindView(R.id.fb_field_rl)
		RelativeLayout fbRL;
		@BindView(R.id.vk_field_rl)
		RelativeLayout vkRL;
		@BindView(R.id.twitter_field_rl)
		RelativeLayout twitterRL;

		/**
		 * Network ids of the linked accounts, passed to changeStateSocial when their row is
		 * tapped.
		 */
		private String mFbUserID;
		private String mTwitterUserID;
		private String mVkUserID;


		public SocialInfoVH(View v, Context context, ISettings userProfileListener) {
			super(v, context, userProfileListener);
			ButterKnife.bind(this, v);
		}

		@Override
		public void fill(Settings settings) {
			prepareSocialNetwork(settings);
			prepareEmail(settings);
		}

		@Override
		public void setUserData(Settings settingsModel) {

		}

		private void prepareEmail(Settings settings) {

		}

		/**
		 * Hides all spinners first. If an account list exists, it resets each network to unlinked
		 * with its default label, then marks each one matching a provider string as linked and
		 * shows the account name. Click handlers are attached only when the list is non-null.
		 */
		private void prepareSocialNetwork(Settings settings) {
			progressFBFL.setVisibility(View.GONE);
			progressTwitterFL.setVisibility(View.GONE);
			progressVkFL.setVisibility(View.GONE);
			Logger.d(TAG, "accounts: " + settings.getAccounts());
			if (settings.getAccounts() != null) {
				fbCb.setSelected(false);
				fbNameFTV.setText(R.string.social_info_facebook);
				twitterCb.setSelected(false);
				twitterFTV.setText(R.string.social_info_twitter);
				vkCb.setSelected(false);
				vkFTV.setText(R.string.social_info_vk);
				for (Account account : settings.getAccounts()) {
					for (Account a : settings.getAccounts()) {
						Logger.d(TAG, a.getProvider());
					}
					// Providers other than the three known ones are ignored; if a provider
					// repeats, the last account's name and id win.
					switch (account.getProvider()) {
						case "facebook":
							fbNameFTV.setText(account.getName());
							fbCb.setSelected(true);
							mFbUserID = account.getSocial_network_id();
							break;
						case "vkontakte":
							vkFTV.setText(account.getName());
							vkCb.setSelected(true);
							mVkUserID = account.getSocial_network_id();
							break;
						case "twitter":
							twitterFTV.setText(account.getName());
							twitterCb.setSelected(true);
							mTwitterUserID = account.getSocial_network_id();
							break;
						default:
							break;
					}
				}
				handleSocialListeners();
			}
		}

		/**
		 * Each tap asks the listener for the opposite of that network's current selected flag, and
		 * shows the network's spinner until onProgressComplete hides it.
		 */
		private void handleSocialListeners() {
			new Intent(mContext, SocialActivity.class).putExtra("is_autorize_key", false);
			fbRL.setOnClickListener(view -> {
				mSettingsListener.changeStateSocial(SocialActivity.FB, !fbCb.isSelected(), mFbUserID);
				progressFBFL.setVisibility(View.VISIBLE);
			});
			twitterRL.setOnClickListener(view -> {
				mSettingsListener.changeStateSocial(SocialActivity.TWITTER, !twitterCb.isSelected(), mTwitterUserID);
				progressTwitterFL.setVisibility(View.VISIBLE);
			});
			vkRL.setOnClickListener(view -> {
				mSettingsListener.changeStateSocial(SocialActivity.VK, !vkCb.isSelected(), mVkUserID);
				progressVkFL.setVisibility(View.VISIBLE);
			});
		}

		@Override
		public void onProgressComplete() {
			progressFBFL.setVisibility(View.GONE);
			progressTwitterFL.setVisibility(View.GONE);
			progressVkFL.setVisibility(View.GONE);
		}
	}

	/**
	 * Notification row: each of the four subscription types has one email checkbox and one phone
	 * checkbox.
	 */
	static class NotificationsInfoVH extends SettingsVH {

		@BindView(R.id.add_friends_mail_notif)
		CheckBox addFriendsMailCB;
		@BindView(R.id.add_friends_phone_notif)
		CheckBox addFriendsPhoneCB;
		@BindView(R.id.news_mail_notif)
		CheckBox newsMailCB;
		@BindView(R.id.news_phone_notif)
		CheckBox newsPhoneCB;
		@BindView(R.id.answers_mail_notif)
		CheckBox answersMailCB;
		@BindView(R.id.answers_phone_notif)
		CheckBox answersPhoneCB;
		@BindView(R.id.private_messages_mail_notif)
		CheckBox messagesMailCB;
		@BindView(R.id.private_messages_phone_notif)
		CheckBox messagesPhoneCB;

		public NotificationsInfoVH(View v, Context context, ISettings mUserProfileListener) {
			super(v, context, mUserProfileListener);
			ButterKnife.bind(this, v);
		}

		/**
		 * Only checks boxes: a target other than the two known values leaves both boxes alone, and
		 * nothing here unchecks one.
		 */
		private void setTargetSubscription(String target, CheckBox phoneCB, CheckBox mailCB) {
			switch (target) {
				case TARGET_EMAIL:
					mailCB.setChecked(true);
					break;
				case TARGET_PHONE:
					phoneCB.setChecked(true);
					break;
			}
		}


		@Override
		public void fill(Settings settings) {
			// Walks the subscriptions and checks the box for each type and target pair. For
			// example, type MyComments with target email checks answersMailCB. On the first bind,
			// handle() runs after the boxes are set, so those initial checks reach no listener.
			Logger.d(TAG, "settings subsr = " + settings.getSubscriptions());
			if (settings.getSubscriptions() != null) {
				for (int i = 0; i < settings.getSubscriptions().size(); i++) {
					Subscription s = settings.getSubscriptions().get(i);
					switch (s.getSubscriptionType()) {
						case SUBSCRIPTIONS_MESSAGES:
							setTargetSubscription(s.getTarget(), messagesPhoneCB, messagesMailCB);
							break;
						case SUBSCRIPTIONS_ANSWERS:
							setTargetSubscription(s.getTarget(), answersPhoneCB, answersMailCB);
							break;
						case SUBSCRIPTIONS_NEW_FRIENDS:
							setTargetSubscription(s.getTarget(), addFriendsPhoneCB, addFriendsMailCB);
							break;
						case SUBSCRIPTIONS_NEWS:
							setTargetSubscription(s.getTarget(), newsPhoneCB, newsMailCB);
							break;
					}
				}
				handle();
			}
		}


		@Override
		public void setUserData(Settings settingsModel) {

		}

		/**
		 * Each box reports its type, target and new state; the box-to-constant pairing here must
		 * match the mapping used in fill.
		 */
		private void handle() {
			addFriendsMailCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_NEW_FRIENDS, TARGET_EMAIL, isChecked);
			});
			addFriendsPhoneCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_NEW_FRIENDS, TARGET_PHONE, isChecked);
			});
			answersMailCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_ANSWERS, TARGET_EMAIL, isChecked);
			});
			answersPhoneCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_ANSWERS, TARGET_PHONE, isChecked);
			});
			messagesMailCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_MESSAGES, TARGET_EMAIL, isChecked);
			});
			messagesPhoneCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_MESSAGES, TARGET_PHONE, isChecked);
			});
			newsMailCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_NEWS, TARGET_EMAIL, isChecked);
			});
			newsPhoneCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
				mSettingsListener.changeSubscribers(SUBSCRIPTIONS_NEWS, TARGET_PHONE, isChecked);
			});
		}
	}

	/**
	 * Email and password row: shows the pending or current address, and opens the email or
	 * password change.
	 */
	static class MailPasswordVH extends SettingsVH {

		@BindView(R.id.change_mail_ftv)
		SelleniaTextView changeMailFTV;
		@BindView(R.id.change_pswd_ftv)
		SelleniaTextView changePswdFTV;
		@BindView(R.id.new_email_notif_ftv)
		SelleniaTextView newEmailFTV;
		@BindView(R.id.mail_ftv)
		SelleniaTextView mailNameFTV;
		@BindView(R.id.pswd_ftv)
		SelleniaTextView pswdFTV;

		public MailPasswordVH(View v, Context context, ISettings mUserProfileListener) {
			super(v, context, mUserProfileListener);
			ButterKnife.bind(this, v);
		}

		@Override
		public void fill(Settings settings) {
			// An empty address shows the placeholder text and makes the address itself tappable;
			// otherwise that tap handler is cleared.
			String emptyText = mContext.getResources().getString(R.string.empty_address_text);
			String email = getEmail(settings, newEmailFTV);
			mailNameFTV.setText(email.length() == 0 ? emptyText : email);
			if (email.length() == 0) {
				mailNameFTV.setOnClickListener(view -> {
					// The second argument is true exactly when no address exists.
					mSettingsListener.changeStateSocial(SocialActivity.EMAIL, email.length() == 0, email);
				});
			} else {
				mailNameFTV.setOnClickListener(null);
			}
			// masked placeholder shown instead of the real password
			pswdFTV.setText(email.length() == 0 ? "" : "qwerty");
			// The same call as the address tap, available whether or not an address exists.
			changeMailFTV.setOnClickListener(view -> {
				mSettingsListener.changeStateSocial(SocialActivity.EMAIL, email.length() == 0, email);
			});
			changePswdFTV.setOnClickListener(view -> mSettingsListener.changePassword());
		}

		@Override
		public void setUserData(Settings settingsModel) {

		}

		/**
		 * Prefers a pending newEmail and shows its notice. Otherwise it uses the confirmed email
		 * and hides the notice. If both are empty, it returns an empty string and leaves the
		 * notice's visibility unchanged. getEmail() must be non-null whenever newEmail is empty.
		 */
		private String getEmail(Settings s, SelleniaTextView newEmailFTV) {
			String email = "";
			if (s.getNewEmail() != null && s.getNewEmail().length() > 0) {
				newEmailFTV.setVisibility(View.VISIBLE);
				email = s.getNewEmail();
			} else if (s.getEmail().length() > 0) {
				newEmailFTV.setVisibility(View.GONE);
				email = s.getEmail();
			}
			return email;
		}
	}

	static class QuitVH extends SettingsVH {

		private PostUseCase mPostUseCase;
		/**
		 * Kept per holder, unlike the static avatar guard.
		 */
		private long mLastClick = 0;
		@BindView(R.id.quit_tv)
		SelleniaTextView quitFTV;
		@BindView(R.id.version_tv)
		TextView versionTV;

		public QuitVH(View v, Context context, ISettings mUserProfileListener, PostUseCase postUseCase) {
			super(v, context, mUserProfileListener);
			ButterKnife.bind(this, v);
			mPostUseCase = postUseCase;
		}

		@Override
		public void fill(Settings settings) {

			try {
				// Reads this app's versionName and versionCode from PackageManager; if the package
				// lookup fails, the label keeps its layout text.
				PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
				versionTV.setText("Sellenia ver. " + pInfo.versionName + " rev. " + pInfo.versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e(TAG, e.toString());
			}
			quitFTV.setOnClickListener(view -> {
				// Taps within 700 ms of the last accepted one are ignored. An accepted tap sends
				// the analytics event before logging out.
				if (SystemClock.elapsedRealtime() - mLastClick >= (long) TIME_TO_CLICK) {
					mLastClick = SystemClock.elapsedRealtime();
					AnalyticsHelper.sendSettingsLogout(mContext);
					AuthHelper.logout(mContext, mPostUseCase);
				}
			});
		}

		@Override
		public void setUserData(Settings settingsModel) {

		}
	}

}
