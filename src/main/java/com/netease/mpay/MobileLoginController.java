/*
 * Drives the mobile-number login screen: it reads LoginFlowType parameters from the launching
 * intent, builds content for the requested action, and swaps login fragments in one container as
 * the flow advances. Listener classes call its show methods to move between pages and its finish
 * methods to end the flow through a callback or an activity result. Pages are cached per
 * FragmentStack.Page and reused with fresh parameters, while currentFragment tracks the visible
 * page so results, focus and back presses reach it.
 */
package com.netease.mpay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.netease.mpay.server.response.ActionList;
import com.netease.mpay.storage.AccountManager;
import com.netease.mpay.storage.model.PayInfo;
import com.netease.mpay.storage.model.SessionInfo;
import com.netease.mpay.task.AccountActionTask;
import com.netease.mpay.ui.fragment.EnterMobileFragment;
import com.netease.mpay.ui.fragment.MobileLoginFragment;
import com.netease.mpay.ui.fragment.MobileRegisterFragment;
import com.netease.mpay.ui.fragment.RelatedLoginFragment;
import com.netease.mpay.ui.fragment.SetPasswordFragment;
import com.netease.mpay.widget.AlertDialog;
import com.netease.mpay.widget.R;

public class MobileLoginController extends ActionBarDelegate {

	/**
	 * Holds work requested while active is set, from onRestoreInstanceState until onPostCreate,
	 * for replay in onDestroy. Each kind has a has-flag plus a payload, and its clear method
	 * resets both together.
	 */
	private class PendingState {
		private class PendingFragment {
			LoginFragment fragment;
			com.netease.mpay.widget.FragmentStack.Page page;
			boolean keepInStack;
			boolean addToBackStack;

			public PendingFragment(LoginFragment _fragment, com.netease.mpay.widget.FragmentStack.Page _page, boolean _keepInStack, boolean _addToBackStack) {
				fragment = _fragment;
				page = _page;
				keepInStack = _keepInStack;
				addToBackStack = _addToBackStack;
			}
		}

		private class PendingLaunch {
			Intent intent;
			Integer requestCode;
		}

		private class PendingResult {
			int requestCode;
			int resultCode;
			Intent data;

			public PendingResult(int _requestCode, int _resultCode, Intent _data) {
				requestCode = _requestCode;
				resultCode = _resultCode;
				data = _data;
			}
		}

		boolean active;
		/**
		 * The landscape resource value seen by the last setupContent; onConfigurationChanged
		 * rebuilds only when this differs.
		 */
		boolean landscape;

		boolean hasResult;
		PendingResult pendingResult;

		boolean hasFragment;
		PendingFragment pendingFragment;

		boolean hasLaunch;
		PendingLaunch pendingLaunch;

		public PendingState() {
			active = false;
			landscape = false;
			hasResult = false;
			hasFragment = false;
			hasLaunch = false;
		}

		public void clearPendingResult() {
			hasResult = false;
			pendingResult = null;
		}

		public void clearPendingFragment() {
			hasFragment = false;
			pendingFragment = null;
		}

		public void clearPendingLaunch() {
			hasLaunch = false;
			pendingLaunch = null;
		}

		public void setPendingResult(int requestCode, int resultCode, Intent data) {
			hasResult = true;
			pendingResult = new PendingResult(requestCode, resultCode, data);
		}

		public void setPendingFragment(LoginFragment _fragment, com.netease.mpay.widget.FragmentStack.Page _page, boolean _keepInStack, boolean _addToBackStack) {
			hasFragment = true;
			pendingFragment = new PendingFragment(_fragment, _page, _keepInStack, _addToBackStack);
		}
	}

	LoginFlowType loginParams;
	AccountManager dataManager;
	LoginFragment currentFragment;

	com.netease.mpay.widget.FragmentStack fragmentStack;

	/**
	 * Field initializers run after super(_activity) returns, so this reads activity as the
	 * superclass constructor left it.
	 */
	FragmentManager fragmentManager = activity.getSupportFragmentManager();

	private int containerId;

	private AlertDialog dialog;

	private Resources resources;

	private PendingState pending;

	/**
	 * The back-stack listener is registered before any page is shown, so currentFragment follows
	 * every pop; pending is created here and stays non-null.
	 */
	public MobileLoginController(FragmentActivity _activity) {
		super(_activity);
		fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this));
		this.pending = new PendingState();
	}

	/**
	 * Static entry point: packs flowParams into a bundle and opens the "mobile_login" screen,
	 * either as a dialog (with config and transparency) or as a plain activity.
	 */
	public static void launchMobileLogin(Activity activity, MpayConfig mpayConfig, LoginFlowType flowParams, boolean dialog, boolean transparent, Integer requestCode) {
		Bundle params = LoginFlowType.toBundle(flowParams);
		if (dialog) {
			ContextHolder.getInstance().launchDialog(activity, "mobile_login", params, mpayConfig, transparent, requestCode);
		} else {
			ContextHolder.getInstance().launchActivity(activity, "mobile_login", params, requestCode);
		}
	}

	/**
	 * Opens the "web_link" screen for an account action; with a null requestCode it uses
	 * startActivity, so no result reaches handleResult.
	 */
	static void launchWebLink(Activity activity, String gid, MpayConfig mpayConfig, String uid, Enum<?> actionType, Integer requestCode) {
		Intent i = MpayActivity.getLaunchIntent(activity, "web_link", null);
		WebLinkController.LaunchParams launchParams = new WebLinkController.LaunchParams(gid, mpayConfig, uid, actionType);
		i.putExtras(WebLinkController.toBundle(launchParams));
		if (requestCode != null) {
			activity.startActivityForResult(i, requestCode);
		} else {
			activity.startActivity(i);
		}
	}

	/**
	 * Starts a fresh page cache, then shows enter-mobile as the root: both flags true clear the
	 * back stack and cache the page instead of pushing an entry.
	 */
	private void showEnterMobile(EnterMobileFragment.Params params) {
		fragmentStack = new com.netease.mpay.widget.FragmentStack();
		currentFragment = EnterMobileFragment.newInstance(params, new EnterMobileListener(this));
		showFragment(currentFragment, com.netease.mpay.widget.FragmentStack.Page.ENTER_MOBILE, true, true);
	}

	/**
	 * mobileLogin selects the SMS login page, otherwise the guide SMS verification page. A cached
	 * fragment for that page is updated with the new request and a new listener rather than
	 * recreated.
	 */
	void showMobileLogin(MobileLoginFragment.Params request, ActionList account) {
		com.netease.mpay.widget.FragmentStack.Page page;
		if(request.mobileLogin) {
			page = com.netease.mpay.widget.FragmentStack.Page.MOBILE_LOGIN;
		}else {
			page = com.netease.mpay.widget.FragmentStack.Page.GUIDE_VERIFY_SMS;
		}

		currentFragment = fragmentStack.get(page);
		if (null == currentFragment) {
			currentFragment = MobileLoginFragment.newInstance(request, new MobileLoginListener(this, request, account));
			fragmentStack.put(page, currentFragment);
		} else {
			((MobileLoginFragment) currentFragment).update(request, new MobileLoginListener(this, request, account));
		}
		// SMS login (mobileLogin true) is pushed above the root with a back entry; guide
		// verification (false) clears the back stack and becomes the cached root.
		showFragment(currentFragment, page, !request.mobileLogin, !request.mobileLogin);
	}

	/**
	 * Reuses or creates the related-login page, then clears the back stack and pushes this page as
	 * the only entry.
	 */
	void showRelatedLogin(RelatedLoginFragment.Params params) {
		com.netease.mpay.widget.FragmentStack.Page page = com.netease.mpay.widget.FragmentStack.Page.RELATED_LOGIN;
		currentFragment = fragmentStack.get(page);
		if (null == currentFragment) {
			currentFragment = RelatedLoginFragment.newInstance(params, new FlowCallback(this));
			fragmentStack.put(page, currentFragment);
		} else {
			((RelatedLoginFragment) currentFragment).update(params, new FlowCallback(this));
		}
		showFragment(currentFragment, page, false, true);
	}

	void showSetPassword(SetPasswordFragment.Params params) {
		com.netease.mpay.widget.FragmentStack.Page page = com.netease.mpay.widget.FragmentStack.Page.SET_PASSWORD;
		currentFragment = fragmentStack.get(page);
		if (null == currentFragment) {
			currentFragment = SetPasswordFragment.newInstance(params, new SetPasswordListener(this, params));
			fragmentStack.put(page, currentFragment);
		} else {
			((SetPasswordFragment) currentFragment).update(params, new SetPasswordListener(this, params));
		}
		// Pushed above the current page with a back entry, without clearing the stack.
		showFragment(currentFragment, page, false, false);
	}

	void showMobileRegister(MobileRegisterFragment.Params params) {
		com.netease.mpay.widget.FragmentStack.Page page = com.netease.mpay.widget.FragmentStack.Page.MOBILE_REGISTER;
		currentFragment = fragmentStack.get(page);
		if (null == currentFragment) {
			currentFragment = MobileRegisterFragment.newInstance(params, new MobileRegisterListener(this, params));
			fragmentStack.put(page, currentFragment);
		} else {
			((MobileRegisterFragment) currentFragment).update(params, new MobileRegisterListener(this, params));
		}
		showFragment(currentFragment, page, false, false);
	}

	/**
	 * While pending.active is set, the request is stored and the transaction waits for onDestroy;
	 * setPendingFragment overwrites, so only the latest deferred request survives.
	 */
	private void showFragment(LoginFragment fragment, com.netease.mpay.widget.FragmentStack.Page page, boolean keepInStack, boolean addToBackStack) {
		if (pending != null && pending.active) {
			pending.setPendingFragment(fragment, page, keepInStack, addToBackStack);
			return;
		}
		// With addToBackStack true, every back entry is popped first, so the new page replaces the
		// whole history.
		if (addToBackStack && null != fragmentManager) {
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(containerId, fragment, page.tag());
		// keepInStack pages are cached and get no back entry, so the empty-stack branch of
		// BackStackChangeListener covers them. Other pages get an entry named by the tag, so they
		// can be popped and found again.
		if (keepInStack) {
			fragmentStack.put(page, fragment);
		} else {
			ft.addToBackStack(page.tag());
		}
		ft.commit();
	}

	/**
	 * Maps the action to the request code that handleResult checks. Password actions use 3
	 * (result-bundle branch), BIND_EMAIL 5 and BIND_MOBILE 6 reopen manual login, and
	 * SMS_QUOTA_CHECK 10 calls checkAccountAndFinish. PRIMARY_BIND_MOBILE's 2 matches no
	 * handleResult branch, and other types keep null, which launches without expecting a result.
	 */
	void handleAccountError(AccountActionTask.ActionType actionType) {
		Integer requestCode = null;
		switch (actionType) {
			case CHANGE_PASSWORD:
			case RESET_PASSWORD:
			case WEAK_PASSWORD:
			case EXPIRED_PASSWORD: {
				requestCode = 3;
				break;
			}
			case BIND_EMAIL: {
				requestCode = 5;
				break;
			}
			case BIND_MOBILE: {
				requestCode = 6;
				break;
			}
			case PRIMARY_BIND_MOBILE: {
				requestCode = 2;
				break;
			}
			case SMS_QUOTA_CHECK: {
				requestCode = 10;
				break;
			}
			default: {
				break;
			}
		}
		launchWebLink(activity, loginParams.gameId, loginParams.config, loginParams.uid, actionType, requestCode);
	}

	/**
	 * Restarts the flow at enter-mobile. It clears the back stack and replaces loginParams with
	 * enter-mobile parameters carrying the chosen account and message, so later calls see them.
	 */
	void retryLogin(String uid, String message) {
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		currentFragment = null;
		if (null != loginParams) {
			loginParams = new LoginFlowType.EnterMobileParams(loginParams.gameId, loginParams.uid, loginParams.config, uid, message, loginParams.callback);
			showEnterMobile(new EnterMobileFragment.Params(loginParams.gameId, loginParams.uid, uid, message, loginParams.callback));
		} else {
			finishAsDone();
		}
	}

	/**
	 * Delivers the login to the caller's callback. With no callback, it sets result code 0
	 * carrying the user fields under the same numeric keys that handleResult reads from child
	 * logins.
	 */
	private void finishWithUser(String loginName, String uid, String token, int type, String bindUid, String nickname, String avatarUrl) {
		if (null != loginParams.callback) {
			loginParams.callback.onLoginSuccess(new User(loginName, uid, token, type, bindUid, nickname, avatarUrl));
		} else {
			Intent result = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("0", loginName);
			bundle.putString("1", uid);
			bundle.putString("2", token);
			bundle.putInt("5", type);
			bundle.putString("3", bindUid);
			bundle.putString("12", nickname);
			bundle.putString("13", avatarUrl);
			result.putExtras(bundle);
			activity.setResult(0, result);
		}
		finishIfNoFragments();
	}

	/**
	 * Reports the login through LoginReporter before finishing; handleResult's request-11 path
	 * skips this by calling finishWithUser directly.
	 */
	final void startLoginFlow(String clientUsername, String loginName, String uid, String token, int type, String bindUid, String nickname, String avatarUrl) {
		new LoginReporter(activity, loginParams.gameId, clientUsername, type, loginParams.uid).report(nickname, avatarUrl);
		finishWithUser(loginName, uid, token, type, bindUid, nickname, avatarUrl);
	}

	/**
	 * Asks the user to set up security for the stored account, putting its display name into the
	 * message when the account is found. The AlertDialog is created lazily and shared with
	 * showMessage.
	 */
	final void showSetSecurityGuide(String uid) {
		String account = "";
		PayInfo payInfo = dataManager.accountStore().find(uid);
		if (null != payInfo) {
			account = payInfo.getDisplayName();
		}
		String msg = String.format(activity.getString(R.string.netease_mpay__login_mobile_guide_set_security), account);
		String negative = activity.getString(R.string.netease_mpay__bind_guide_cancel);
		DialogCancelListener negativeListener = new DialogCancelListener(this);
		String positive = activity.getString(R.string.netease_mpay__login_do_set);
		AccountIndexClickListener positiveListener = new AccountIndexClickListener(this);
		if (null == dialog) {
			dialog = new AlertDialog(activity);
		}
		dialog.show(msg, positive, positiveListener, negative, negativeListener, false);
	}

	void showMessage(String message) {
		if (null == dialog) {
			dialog = new AlertDialog(activity);
		}
		dialog.show(message);
	}

	/**
	 * Display the fragment UI of target action.
	 */

	private void setupContent() {
		// Set before either return path, so onConfigurationChanged always has a baseline.
		pending.landscape = resources.getBoolean(R.bool.netease_mpay__config_landscape);

		// A security guide whose non-empty action list neither asks for SMS verification nor needs
		// a password is shown as a dialog only, with no layout or fragment.
		if (LoginFlowType.FlowAction.GUIDE_SET_SECURITY == loginParams.action) {
			LoginFlowType.SecurityGuideParams params = (LoginFlowType.SecurityGuideParams) loginParams;
			if (null != params.actions
					&& params.actions.count() > 0
					&& !params.actions.contains(ActionList.Action.VERIFY_SMS)
					&& !params.actions.needSetPassword()) {
				showSetSecurityGuide(params.accountId);
				return;
			}
		}

		// Content is rebuilt from scratch, with a new page cache and an empty back stack, so a
		// rebuild after rotation starts the action over.
		activity.setContentView(R.layout.netease_mpay__login_mobile_login);
		containerId = R.id.netease_mpay__login_mobile_login_fragment;
		fragmentStack = new com.netease.mpay.widget.FragmentStack();
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		switch (loginParams.action) {
			case MOBILE_LOGIN: {
				LoginFlowType.MobileLoginParams mobileLoginParams = (LoginFlowType.MobileLoginParams) loginParams;
				showMobileLogin(new MobileLoginFragment.GuideVerifyParams(mobileLoginParams.gameId, mobileLoginParams.uid, mobileLoginParams.accountId, true), null);
				break;
			}

			case SET_PASSWORD: {
				LoginFlowType.SetPasswordParams setPasswordParams = (LoginFlowType.SetPasswordParams) loginParams;
				showSetPassword(new SetPasswordFragment.Params(setPasswordParams.gameId, setPasswordParams.uid, setPasswordParams.page, setPasswordParams.accountId, true));
				break;
			}

			case GUIDE_SET_SECURITY: {
				LoginFlowType.SecurityGuideParams guideParams = (LoginFlowType.SecurityGuideParams) loginParams;

				// SMS verification takes precedence; only the VERIFY_SMS subset goes to the page,
				// and its listener merges it into the later login response.
				if (guideParams.actions != null && guideParams.actions.contains(ActionList.Action.VERIFY_SMS)) {
					MobileLoginFragment.Params request = new MobileLoginFragment.GuideVerifyParams(guideParams.gameId,
							guideParams.uid,
							guideParams.accountId,
							false);

					ActionList account = guideParams.actions.subset(ActionList.Action.VERIFY_SMS);
					showMobileLogin(request, account);

				} else if (null != guideParams.actions
						&& guideParams.actions.count() <= 1
						&& guideParams.actions.contains(ActionList.Action.SET_PASSWORD)) {

					// Reached only when SET_PASSWORD is the single action. With neither case
					// matching, the container stays empty.
					SetPasswordFragment.Params request = new SetPasswordFragment.Params(guideParams.gameId,
							guideParams.uid,
							LoginFlowType.FlowPage.LOGIN,
							guideParams.accountId,
							false);
					showSetPassword(request);
				}
				break;
			}

			case ENTER_MOBILE: {
				LoginFlowType.EnterMobileParams entryParams = (LoginFlowType.EnterMobileParams) loginParams;
				showEnterMobile(new EnterMobileFragment.Params(loginParams.gameId, loginParams.uid, entryParams.account, entryParams.message, loginParams.callback));
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Completes the login only when a session exists and the stored account has a token and is
	 * marked secured, which SetPasswordListener sets after saving a password. Otherwise, only the
	 * security-guide flow closes as done; other flows stay on the current page.
	 */
	final void checkAccountAndFinish() {
		SessionInfo session = dataManager.sessionStore().getSession();
		PayInfo payInfo = dataManager.accountStore().findByUser(loginParams.uid);
		if (session != null && payInfo != null && !TextUtils.isEmpty(payInfo.token) && payInfo.secured) {
			startLoginFlow(payInfo.clientUsername, session.loginName, payInfo.uid, payInfo.token, payInfo.type, payInfo.bindUid, payInfo.nickname, payInfo.avatarUrl);
		} else {
			if (loginParams.action.equals(LoginFlowType.FlowAction.GUIDE_SET_SECURITY)) {
				finishAsDone();
			}
		}
	}

	/**
	 * The activity result is RESULT_FIRST_USER, which handleResult also maps back to finishAsDone
	 * when a child screen returns it.
	 */
	final void finishAsDone() {
		if (null != loginParams.callback) {
			loginParams.callback.onDialogFinish();
		}
		activity.setResult(Activity.RESULT_FIRST_USER);
		finishIfNoFragments();
	}

	/**
	 * Opens manual login with request code 4, whose result returns through handleResult's
	 * result-bundle branch, and finishes this screen at once.
	 */
	private void launchLoginDialog() {
		ContextHolder.getInstance().launchManualLogin(activity, loginParams.gameId, loginParams.config, loginParams.uid, loginParams.callback, true, Integer.valueOf(4));
		finishIfNoFragments();
	}

	final void finishAsRejected() {
		if (null != loginParams.callback) {
			loginParams.callback.onDialogFinish();
		}
		activity.setResult(2);
		finishIfNoFragments();
	}

	private void finishIfNoFragments() {
		if (!isActivityInvalid()) {
			if (null != fragmentStack) {
				fragmentStack.clear();
			}
			activity.finish();
		}
	}

	/**
	 * The visible fragment sees each result first; the request-code branches run only when there
	 * is no fragment or it declines.
	 */
	public void handleResult(int requestCode, int resultCode, Intent data) {
		if (null == currentFragment || !currentFragment.handleActivityResult(requestCode, resultCode, data)) {
			if (5 == requestCode) {
				launchLoginDialog();
			} else if (6 == requestCode) {
				launchLoginDialog();
			} else if (10 == requestCode) {
				checkAccountAndFinish();
			} else if (1 == requestCode || 3 == requestCode || 4 == requestCode || 9 == requestCode || 11 == requestCode) {
				// Result 0 with data carries the user fields. For example, request 4 returning 0
				// without "5" logs in with type 7 through startLoginFlow, while request 11 always
				// uses type 1 and skips the report.
				if (resultCode == 0 && null != data) {
					if (11 == requestCode) {
						finishWithUser(data.getStringExtra("0"), data.getStringExtra("1"), data.getStringExtra("2"),
								1, data.getStringExtra("3"),
								data.getStringExtra("12"), data.getStringExtra("13"));
					} else {
						startLoginFlow(data.getStringExtra("6"), data.getStringExtra("0"), data.getStringExtra("1"),
								data.getStringExtra("2"), data.getIntExtra("5", 7), data.getStringExtra("3"),
								data.getStringExtra("12"), data.getStringExtra("13"));
					}
				} else if (resultCode == Activity.RESULT_FIRST_USER) {
					// A child that ended as done ends this screen as done too; result 3 reopens
					// manual login, and other results are ignored.
					finishAsDone();
				} else if (resultCode == 3) {
					launchLoginDialog();
				}
			}
		}
	}

	/**
	 * Parameters come from the launching intent's extras, orientation from their config, and
	 * account storage is scoped to the game id; with no parameters, nothing is built.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		resources = activity.getResources();
		// onRestoreInstanceState ran before this; the content is built now, so nothing waits for onDestroy.
		pending.active = false;
		loginParams = LoginFlowType.fromBundle(activity.getIntent().getExtras());
		if (null != loginParams) {
			if (null != loginParams.config) {
				ScreenOrientationHelper.apply(activity, loginParams.config.mScreenOrientation);
			}
			dataManager = new AccountManager(activity, loginParams.gameId);
			setupContent();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of the web pages and child logins are handled while the screen lives.
		handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a change in the landscape resource triggers a rebuild, which recreates the page for
		// the current loginParams and drops cached pages.
		if (pending.landscape != resources.getBoolean(R.bool.netease_mpay__config_landscape)) {
			setupContent();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (currentFragment != null) {
			currentFragment.onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Until onPostCreate, showFragment defers its transactions into pending.
		this.pending.active = true;
	}

	/**
	 * Clearing active first lets the replayed showFragment commit instead of deferring again. The
	 * stored result runs before the stored fragment and launch, and each is cleared after use.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		pending.active = false;

		if (pending.hasResult && pending.pendingResult != null) {
			handleResult(pending.pendingResult.requestCode, pending.pendingResult.resultCode, pending.pendingResult.data);
			pending.clearPendingResult();
		}

		if (pending.hasFragment) {
			showFragment(pending.pendingFragment.fragment, pending.pendingFragment.page, pending.pendingFragment.keepInStack, pending.pendingFragment.addToBackStack);
			pending.clearPendingFragment();
		}

		if (pending.hasLaunch) {
			activity.startActivityForResult(pending.pendingLaunch.intent, pending.pendingLaunch.requestCode);
			pending.clearPendingLaunch();
		}
	}

	/**
	 * The visible page gets the back press first and returns true when it consumes it; otherwise
	 * the delegate decides.
	 */
	@Override
	public boolean isBackEnabled() {
		if (currentFragment != null && currentFragment.onBackPressed()) {
			return true;
		}

		return super.isBackEnabled();
	}

}
