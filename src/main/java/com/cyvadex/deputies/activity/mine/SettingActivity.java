/*
 * Builds the settings screen: rows open the password, notification, blacklist and gesture screens,
 * one row clears the cache and one checks the version. On start it shows the local cache size,
 * reads the installed versionName and sends request 59, whose background step asks DeputiesAction
 * for the latest release. onSuccess stores that reply in versionInfo and fills the version text.
 * Tapping the version row reuses versionInfo with comparisonVersion to decide whether to show the
 * update popup, so that row relies on request 59 having succeeded first. Cache clearing goes
 * through an AlertPopup whose OK handler wipes the caches and cookies and refreshes the size
 * label.
 */
package com.cyvadex.deputies.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetVersionInfoRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.login.ForgetPwdActivity;
import com.cyvadex.deputies.common.DataCleanManager;
import com.cyvadex.deputies.component.VersionUpdatePopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.deputies.service.DownLoadApk;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;
import com.cyvadex.rongcloud.chat.ui.activity.BlackListActivity;

/**
 * 设置Activity
 */
public class SettingActivity extends BaseActivity
{
	private RelativeLayout linear_pwd, linear_notice, linear_black, linear_clear, linear_version,linear_gesture;
	private TextView txt_size, txt_version;
	private AlertPopup popup;
	private VersionUpdatePopup updatePopup;
	private DeputiesAction action;
	private PermissionsChecker mPermissionsChecker;
	/**
	 * Latest release info from request 59; it stays null until that reply succeeds, and both the
	 * version row and the update popup handler read it.
	 */
	private GetVersionInfoRetInfo versionInfo;
	/**
	 * Formatted size text from DataCleanManager; it keeps its empty default if measuring throws,
	 * and is measured again after each clear.
	 */
	private String cacheSize = "";
	/**
	 * Installed versionName, or the empty default when the package lookup fails; every version
	 * comparison on this screen passes it as the older side.
	 */
	private String systemnumber;

	/**
	 * OK records isUpdateVersion as true and opens the release's activepath with an ACTION_VIEW
	 * intent; cancel does nothing here beyond the popup closing.
	 */
	private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener()
	{

		@Override
		public void onOk()
		{
			util.saveBooleanInfo("isUpdateVersion", true);
			// 版本更新
			Uri uri = Uri.parse(versionInfo.getActivepath());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

		@Override
		public void onCancel()
		{

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
	}

	private void initView()
	{
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.mine_setting);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

		linear_pwd = (RelativeLayout) findViewById(R.id.linear_pwd);
		linear_notice = (RelativeLayout) findViewById(R.id.linear_notice);
		linear_black = (RelativeLayout) findViewById(R.id.linear_black);
		linear_clear = (RelativeLayout) findViewById(R.id.linear_clear);
		linear_version = (RelativeLayout) findViewById(R.id.linear_version);
		txt_size = (TextView) findViewById(R.id.txt_size);
		txt_version = (TextView) findViewById(R.id.txt_version);
		linear_gesture = (RelativeLayout) findViewById(R.id.linear_gesture);

		linear_pwd.setOnClickListener(myOnClickListener);
		linear_notice.setOnClickListener(myOnClickListener);
		linear_black.setOnClickListener(myOnClickListener);
		linear_clear.setOnClickListener(myOnClickListener);
		linear_version.setOnClickListener(myOnClickListener);
		linear_gesture.setOnClickListener(myOnClickListener);

		popup = new AlertPopup(this);
		popup.setOnAlertListener(onAlertListener);
		popup.setOnDismissListener(onDismissListener);

		mPermissionsChecker = new PermissionsChecker(this);
		// Measuring the cache can throw; the label then stays blank, but the screen still opens
		// and the version request still goes out.
		try
		{
			cacheSize = DataCleanManager.getTotalCacheSize(this, eaApp);
			txt_size.setText(cacheSize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		action = new DeputiesAction(this);
		updatePopup = new VersionUpdatePopup(this);
		updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
		updatePopup.setOnDismissListener(onDismissListener);
		// Read before the request goes out, so onSuccess can compare the server version against
		// it.
		systemnumber = getVersionCode();
		// Request 59 is answered through doInBackground and then onSuccess, which dismisses this
		// dialog once a reply object arrives.
		showProgressDialog("");
		request(59, true);
	}

	/**
	 * The user confirmed the clear. Caches are cleared through DataCleanManager and measured again
	 * so the label shows the new size, then all WebView cookies are dropped and a success toast
	 * appears. An exception skips every remaining step, so a failed clear shows no toast.
	 */
	private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener()
	{

		@Override
		public void onOk()
		{
			try
			{
				// 清理本地缓存信息
				DataCleanManager.clearAllCache(SettingActivity.this, eaApp);
				cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this, eaApp);
				txt_size.setText(cacheSize);

				// Older Android releases require CookieSyncManager.createInstance before
				// CookieManager is used, so it comes before removeAllCookie.
				CookieSyncManager.createInstance(SettingActivity.this);
				CookieManager.getInstance().removeAllCookie();
				CommonUtils.showToast(SettingActivity.this, getResources().getString(R.string.mine_clear_succ), 1);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException
	{
		// Only request 59 is served here; any other code yields null, which onSuccess ignores.
		switch (requestCode)
		{
			case 59:
				return action.getCheckVersion();
		}

		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result)
	{
		super.onSuccess(requestCode, result);
		// A null reply skips all handling, including dismissing the progress dialog.
		if (result != null)
		{
			switch (requestCode)
			{
				case 59:
					GetVersionInfoRetInfo retInfo = (GetVersionInfoRetInfo) result;
					if (retInfo.isSucc())
					{
						dismissProgressDialog("");
						versionInfo = retInfo;
						// An empty active version name counts as no update: the flag is cleared
						// and the installed version is shown.
						if (!TextUtils.isEmpty(retInfo.getActiveeditionname()))
						{
							// True only when the server version is strictly newer; e.g. server
							// "2.1" against installed "2.0.9" compares 2 with 2, then 1 with 0,
							// giving true. The saved version_update flag always matches the label
							// chosen.
							if (comparisonVersion(retInfo.getActiveeditionname(), systemnumber) == true)
							{
								util.saveBooleanInfo("version_update", true);
								txt_version.setText(getResources().getString(R.string.mine_version_hint2) + retInfo.getActiveeditionname());
							}
							else
							{
								util.saveBooleanInfo("version_update", false);
								txt_version.setText(getResources().getString(R.string.mine_version_hint) + systemnumber);

							}
						}
						else
						{

							util.saveBooleanInfo("version_update", false);
							txt_version.setText(getResources().getString(R.string.mine_version_hint) + systemnumber);

						}
					}
					else
					{
						dismissProgressDialog(retInfo.getMsg());
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Routes row taps by view id. The password row passes the current user's mobile number as
	 * "phone" with request code 1. The clear row dims the window and asks for confirmation before
	 * onAlertListener runs.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			String[] permissions;
			switch (v.getId())
			{
				case R.id.linear_pwd:
					doStartActivityForResult(SettingActivity.this, ForgetPwdActivity.class, 1, "phone", eaApp.getCurUser().getMobilephone());
					break;
				case R.id.linear_notice:
					doStartActivity(SettingActivity.this, NewsToggleActivity.class);
					break;
				case R.id.linear_black:
					doStartActivity(SettingActivity.this, BlackListActivity.class);
					break;
				case R.id.linear_gesture:
					doStartActivity(SettingActivity.this, GestureToggleActivity.class);
					break;
				case R.id.linear_clear:
					setWindowAlpha(0.5f);
					popup.setValue(getResources().getString(R.string.mine_clear_dialog));
					popup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
					break;
				case R.id.linear_version:
					// The version row needs both storage permissions. If either is missing, this
					// tap only starts the permission request and compares no versions, so the user
					// must tap again.
					permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
					if (mPermissionsChecker.lacksPermissions(permissions))
					{
						startPermissionsActivity(permissions);
					}
					else
					{
						// Both checks compare against the installed version: isUpdate means a
						// newer active release exists, and isActive, derived from the lapse
						// version, is handed to the popup.
						boolean isUpdate = comparisonVersion(versionInfo.getActiveeditionname(), systemnumber);
						boolean isActive = comparisonVersion(versionInfo.getLapseeditionname(), systemnumber);
						// When no newer release exists, the tap has no visible effect.
						if (isUpdate)
						{
							setWindowAlpha(0.5f);
							updatePopup.setValue(versionInfo.getActivetitle(), versionInfo.getActivecontext(), isActive);
							updatePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);

						}
					}
					break;
				default:
					break;
			}
		}
	};

	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener()
	{

		@Override
		public void onRightTextClicked()
		{
		}

		@Override
		public void onRightImgClicked()
		{
		}

		@Override
		public void onLeftTxtClicked()
		{
		}

		// Only the left image reacts; it closes the screen.
		@Override
		public void onLeftImgClicked()
		{
			doFinish();
		}

		@Override
		public void onTitleClicked()
		{
		}
	};


	private void showScore()
	{
		try
		{
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
			startActivity(marketIntent);
		}
		catch (Exception e)
		{
			String fileName = "DeputiesApp_v" + versionInfo.getActiveeditionname();
			DownLoadApk.download(this, versionInfo.getActivepath(), versionInfo.getActivetitle(), fileName);
		}
	}

	/**
	 * 得到系统当前版本的版本名称(versionName)
	 */
	private String getVersionCode()
	{
		// Any failure in the lookup is swallowed, and the initial string is returned.
		String strVersionCode = "";
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			strVersionCode = packageInfo.versionName;
		}
		catch (Exception e)
		{
		}
		return strVersionCode;
	}

	// 版本比较
	public boolean comparisonVersion(String veresion, String veresion2)
	{
		// Starts false, so any exception, such as a null argument or a part that is not a number,
		// reports "not newer".
		boolean isComparisVersion = false;
		try
		{
			float version1;
			String strVeresion = "";
			// Parts are compared one by one as integers, a missing part counting as 0; e.g. "2.10"
			// is newer than "2.9".
			String[] strveresion1 = veresion.split("\\.");
			for (int i = 0, len = strveresion1.length; i < len; i++)
			{
				if (i == 0)
				{
					strVeresion = strveresion1[i] + ".";
				}
				else
				{
					strVeresion = strVeresion + strveresion1[i];
				}
			}
			version1 = Float.parseFloat(strVeresion);
			strVeresion = "";
			// strveresion1 now holds the second version's parts, and the loop below reads it as
			// the older side; moving this reassignment would change what gets compared.
			strveresion1 = veresion2.split("\\.");
			for (int i = 0, len = strveresion1.length; i < len; i++)
			{
				if (i == 0)
				{
					strVeresion = strveresion1[i] + ".";
				}
				else
				{
					strVeresion = strVeresion + strveresion1[i];
				}
			}
			float version2 = Float.parseFloat(strVeresion);
			String[] newParts = veresion.split("\\.");
			// Example: "1.2" against "1.2.0" matches at every position, because the missing third
			// part counts as 0, so the result stays false.
			for (int i = 0; i < Math.max(newParts.length, strveresion1.length); i++)
			{
				int n = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
				int o = i < strveresion1.length ? Integer.parseInt(strveresion1[i]) : 0;
				// The first unequal part decides the result; versions that match throughout fall
				// through and stay false.
				if (n != o)
				{
					isComparisVersion = n > o;
					break;
				}
			}
		}
		catch (Exception e)
		{
		}
		return isComparisVersion;
	}

	@Override
	protected void initMessageHandler()
	{
	}

}
