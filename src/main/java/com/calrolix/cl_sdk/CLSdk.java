/*
 * Acts as the single hub that a game's Application and Activity forward their lifecycle calls to,
 * and runs the SDK's init, login, payment, real-name and exit flows. Setup is ordered:
 * onAppAttachBaseContext reads the packaged params and builds the proxy application listeners,
 * onAppCreate starts the ad libraries, and init requests permissions before initSdk contacts the
 * server. Results arriving through onRegisterResult, onLoginResult, onOrderResult,
 * onPayOrderStatusCallback and onRealNameResult are relayed to the game's ICLSDKListener.
 * Depending on the toggles read from params, they are also reported to the AppLog,
 * GDTAction/ActionUtils, GismSDK and TurboAgent trackers. User data and server config are shared
 * through the UserModel and SdkModel singletons.
 */
package com.calrolix.cl_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.calrolix.cl_sdk.advert.AdInit;
import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.check_pay_status.CheckPayStatusModel;
import com.calrolix.cl_sdk.fun.init.model.IInitModel;
import com.calrolix.cl_sdk.fun.init.model.InitModel;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.pay.presenter.PrePayPresenter;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.fun.realname.model.IRealNameModel;
import com.calrolix.cl_sdk.fun.realname.model.RealNameModel;
import com.calrolix.cl_sdk.fun.realname.view.IRealNameView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.fun.switch_account.model.ILogoutModel;
import com.calrolix.cl_sdk.fun.switch_account.model.LogoutModel;
import com.calrolix.cl_sdk.fun.upgrade.view.UpgradeDialog;
import com.calrolix.cl_sdk.listener.IActivityCallback;
import com.calrolix.cl_sdk.listener.IApplicationListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UpActionLogModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.plugin.PluginFactory;
import com.calrolix.cl_sdk.utils.EmulatorUtil;
import com.calrolix.cl_sdk.utils.IdCardValidate;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.utils.log.L;
import com.calrolix.cl_sdk.utils.permission.IFullCallback;
import com.calrolix.cl_sdk.utils.permission.IThemeCallback;
import com.calrolix.cl_sdk.utils.permission.PermissionUtils;
import com.calrolix.cl_sdk.view.dialog.LoadingDialog;
import com.calrolix.cl_sdk.view.floatbutton.FloatBallManager;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class CLSdk {
    private SDKParams developInfo;
    private Activity mActivity;
    private boolean debugMode;
    private Application application;
    private ICLSDKListener listener;
    private FloatBallManager floatBallManager;
    private UpgradeDialog upgradeDialog;
    private LoadingDialog loadingDialog;
    /**
     * Set only when the server init returns code 0 and never cleared; login checks it to decide
     * whether to rerun initSdk instead of opening a login view.
     */
    private boolean initSuccess;
    /**
     * Created lazily by getInstance; the private constructor keeps this the only instance.
     */
    private static CLSdk instance = null;
    private List<CallbackBean> listCallback = new ArrayList<>();
    /**
     * Filled by initSdk from SdkTools.getCid, with a debug-only fallback to CL_DEBUG_GD; it stays
     * 0 until initSdk runs.
     */
    private int clGd;
    private int clPid;
    private String clKey;

    /**
     * Each toggle is true only when its param equals "1"; while a toggle is false, every call to
     * the matching tracker is skipped.
     */
    private boolean gdtToggle;
    private boolean ttToggle;
    private String ttChannel;
    private String ttAppName;
    private String ttAppId;
    private boolean aliToggle;
    private boolean ksToggle;
    private String ksAppId;
    private String ksAppName;
    private String ksChannel;
    private boolean buglyToggle;
    private String buglyAppid;

    private final ArrayList<IActivityCallback> activityCallbacks = new ArrayList<>();
    /**
     * Filled once in onAppAttachBaseContext in metadata order, then called in that same order for
     * each application hook.
     */
    private final ArrayList<IApplicationListener> applicationListeners = new ArrayList<>();

    private CLSdk() {
    }

    public static CLSdk getInstance() {
        if (instance == null) {
            instance = new CLSdk();
        }
        return instance;
    }

    /**
     * Null until onAppCreate has run.
     */
    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    /**
     * 生成一个新的ApplicationListener
     */
    private IApplicationListener newApplicationInstance(Application application, String className) {
        // Returns null for a null or empty name, or when the class cannot be found or built
        // through its no-arg constructor. A leading dot is resolved against the app package, so
        // ".GameApp" in package com.example becomes com.example.GameApp.
        if (className != null && !className.isEmpty()) {
            if (className.startsWith("."))
                className = application.getPackageName() + className;
            try {
                Class<?> clz = Class.forName(className);
                // A class that does not implement IApplicationListener makes this cast throw
                // ClassCastException, which is not caught here.
                return (IApplicationListener) clz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 初始化插件数据
     */
    public void onAppAttachBaseContext(Application application, Context context) {
        // Must run before onAppCreate and init, because AdInit and initParams both read
        // developInfo. initParams runs before L.setInit so that the DebugMode value is already
        // loaded when logging is configured.
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        initParams();
        L.setInit(getInstance().isDebug());
        //中间人开始工作
        Bundle bundle = PluginFactory.getInstance().getMetaData(context);
        // The value is a comma-separated class list; empty entries, such as the middle of "a,,b",
        // are skipped, and classes that fail to load are dropped with only a stack trace.
        if (bundle.containsKey("CL_APPLICATION_PROXY_NAME")) {
            String proxies = bundle.getString("CL_APPLICATION_PROXY_NAME");
            for (String className : proxies.split(",")) {
                if (!TextUtils.isEmpty(className)) {
                    IApplicationListener listener = newApplicationInstance(application, className);
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }
        // Proxies receive the attach call only after all of them have been built.
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(context, application);
        }
    }

    public void onAppCreate(Application application) {
        this.application = application;
        // Only the params from the attach step are available here; the ad libraries receive the
        // Application, since no Activity exists yet.
        AdInit.initGdt(developInfo, application);
        AdInit.initAli(developInfo, application);
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate(application);
        }

        L.e("androidId:" + Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Relays to each proxy listener in list order, as onTerminate does below.
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig, application);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onTerminate(application);
        }
    }

    /**
     * Entry point from the game's first Activity, which is kept for every later dialog and view.
     * initSdk runs whether the permissions are granted or denied, so a denial only shows up in the
     * log.
     */
    public void init(final Activity activity, final ICLSDKListener listener) {
        this.mActivity = activity;
        this.listener = listener;

        PermissionUtils.permission(mActivity, Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.STORAGE)
                .callback(new IFullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        L.i("onGranted:" + granted.toString());
                        initSdk();
                    }

                    @Override
                    public void onDenied(List<String> granted, List<String> deniedForever) {
                        L.i("权限拒绝！:" + deniedForever.toString());
                        initSdk();
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                    }
                }).theme(new IThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the activity that PermissionUtils passes to the theme callback fullscreen,
                // with no layout limits.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }).request();

    }

    /**
     * Missing keys leave their defaults (false, 0 or null), and a null developInfo leaves all of
     * them unchanged. DebugMode turns on only for the exact string "true", and each toggle only
     * for "1".
     */
    private void initParams() {
        if (developInfo != null) {
            if (developInfo.contains("DebugMode")) {
                debugMode = "true".equals(developInfo.getString("DebugMode"));
            }
            if (developInfo.contains("CL_PID")) {
                // CL_PID must parse as a decimal int; otherwise parseInt throws
                // NumberFormatException out of onAppAttachBaseContext.
                clPid = Integer.parseInt(developInfo.getString("CL_PID"));
            }
            if (developInfo.contains("CL_KEY")) {
                clKey = developInfo.getString("CL_KEY");
            }

            //gdt
            if (developInfo.contains("GDT_TOGGLE")) {
                gdtToggle = "1".equals(developInfo.getString("GDT_TOGGLE"));
            }

            //tt
            if (developInfo.contains("TT_TOGGLE")) {
                ttToggle = "1".equals(developInfo.getString("TT_TOGGLE"));
            }
            if (developInfo.contains("TT_CHANNEL")) {
                ttChannel = developInfo.getString("TT_CHANNEL");
            }
            if (developInfo.contains("TT_APPNAME")) {
                ttAppName = developInfo.getString("TT_APPNAME");
            }
            if (developInfo.contains("TT_APPID")) {
                ttAppId = developInfo.getString("TT_APPID");
            }

            //ali
            if (developInfo.contains("ALI_TOGGLE")) {
                aliToggle = "1".equals(developInfo.getString("ALI_TOGGLE"));
            }

            //kuaishou
            if (developInfo.contains("KUAISHOU_TOGGLE")) {
                ksToggle = "1".equals(developInfo.getString("KUAISHOU_TOGGLE"));
            }
            if (developInfo.contains("KUAISHOU_APPID")) {
                ksAppId = developInfo.getString("KUAISHOU_APPID");
            }
            if (developInfo.contains("KUAISHOU_APPNAME")) {
                ksAppName = developInfo.getString("KUAISHOU_APPNAME");
            }
            if (developInfo.contains("KUAISHOU_CHANNEL")) {
                ksChannel = developInfo.getString("KUAISHOU_CHANNEL");
            }

            //bugly
            if (developInfo.contains("BUGLY_TOGGLE")) {
                buglyToggle = "1".equals(developInfo.getString("BUGLY_TOGGLE"));
            }
            if (developInfo.contains("BUGLY_APPID")) {
                buglyAppid = developInfo.getString("BUGLY_APPID");
            }

        }
    }

    public int getPid() {
        return clPid;
    }

    public int getGd() {
        return clGd;
    }

    public String getKey() {
        return clKey;
    }

    public boolean isDebug() {
        return debugMode;
    }

    /**
     * Returns the Activity stored by init, so it is null before init.
     */
    public Context getContext() {
        return mActivity;
    }

    /**
     * Runs from both permission outcomes and again from login while init has not succeeded, so it
     * may run several times; each run dismisses and replaces the loading dialog.
     */
    private void initSdk() {
        //相当于开关
        if (debugMode) {
            SdkTools.showWarningDialog(mActivity, "测试包！！");
        }
        //读取Gd
        clGd = SdkTools.getCid(mActivity);
        // A GD of 0 is replaced from CL_DEBUG_GD only in debug mode. In release a warning dialog
        // is shown and init carries on with 0.
        if (clGd == 0) {
            if (isDebug()) {
                if (developInfo.contains("CL_DEBUG_GD")) {
                    clGd = Integer.parseInt(developInfo.getString("CL_DEBUG_GD"));
                }
            } else {
                SdkTools.showWarningDialog(mActivity, "GD为空");
            }
        }

        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialog(mActivity, "初始化中...");
        // The dialog is shown only while the activity still exists; the init callback dismisses it
        // again.
        if (SdkTools.isContextExisted(mActivity)) {
            loadingDialog.show();
        }

        // The trackers start before the server init, each gated by its own toggle.
        initTTSdk();
        initAli();
        initKuaiShou();

        if (buglyToggle) {
            CrashReport.initCrashReport(mActivity.getApplicationContext(), buglyAppid, isDebug());
        }

        // Emulator detection is skipped in debug mode, so there an emulator counts as a normal
        // device.
        if (!isDebug() && EmulatorUtil.isEmulator(mActivity)) {
            L.i("is emulator");
            SdkModel.getInstance().setIsEmulator(true);
        }

        InitModel model = new InitModel(mActivity);
        model.initSdk(new IInitModel.OnInitListener() {
            @Override
            public void onInitResult(final int code, final String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                final int upgrade = SdkModel.getInstance().getUpgrade();
                final String upgrade_url = SdkModel.getInstance().getUpgrade_url();
                // Upgrade values 1 and 3 open UpgradeDialog. With 1, pressing OK never reports the
                // init result, so the game hears back only on cancel; with 3, either button
                // reports it. Any other value reports at once.
                if (code == 0) {
                    initSuccess = true;
                    //检测更新
                    if (upgrade == 1 || upgrade == 3) {
                        upgradeDialog = new UpgradeDialog(mActivity, upgrade, upgrade_url);
                        upgradeDialog.show();
                        upgradeDialog.setOnClickListener(new UpgradeDialog.OnUpgradeListener() {
                            @Override
                            public void onOk() {
                                if (upgrade != 1)
                                    listener.onInitResult(code, msg);
                            }

                            @Override
                            public void onCancel() {
                                listener.onInitResult(code, msg);
                            }
                        });
                    } else {
                        listener.onInitResult(code, msg);
                    }
                } else {
                    // Failure codes still reach the game, and the server message is also shown as
                    // a toast. initSuccess stays false, so the next login retries init.
                    listener.onInitResult(code, msg);
                    ToastUtil.showToast(mActivity, msg);
                }
            }
        });
    }

    private void initTTSdk() {
        if (ttToggle) {
            // SdkModel remembers that AppLog was started, so repeated initSdk runs initialize it
            // only once.
            if (SdkModel.getInstance().getHasInitTT())
                return;
            final InitConfig config = new InitConfig(ttAppId, ttChannel);
            config.setAppName(ttAppName);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setLogger(new ILogger() {
                @Override
                public void log(String message, Throwable throwable) {
                    L.i("tt_log:" + message);
                }
            });
            config.setAbEnable(false);
            config.setAutoStart(true);
            config.setAutoActive(true);

            AppLog.init(mActivity, config);
            SdkModel.getInstance().setHasInitTT(true);
        }
    }

    private void initAli() {
        // Reports a launch on every initSdk run while the toggle is on; GismSDK.debug is enabled
        // only in debug mode.
        if (aliToggle) {
            if (isDebug())
                GismSDK.debug();
            // 上报应用启动事件
            GismSDK.onLaunchApp();
        }
    }

    private void initKuaiShou() {
        if (ksToggle) {
            // Unlike AppLog, TurboAgent has no once-only guard and is initialized again on each
            // initSdk run while its toggle is on.
            TurboAgent.init(
                    TurboConfig
                            .TurboConfigBuilder
                            .create(mActivity)
                            .setAppId(ksAppId)  //设置分配好的appid
                            .setAppName(ksAppName)
                            .setAppChannel(ksChannel)
                            .setEnableDebug(true)
                            .build());
        }
    }

    /**
     * Before init has succeeded, this only restarts initSdk and returns, so the game must call
     * login again after onInitResult. If UserDao holds any saved account, the login view opens;
     * otherwise the registration view opens.
     */
    public void login() {
        if (!initSuccess) {
            initSdk();
            return;
        }
        if (new UserDao().queryList().size() != 0) {
            new LoginView(mActivity).show();
            return;
        }
        new RegisterView(mActivity).show();
    }

    public void logout() {
        // The game listener hears every outcome. Only code 0 hides the float ball and clears the
        // cached user; other codes show the message as a toast.
        LogoutModel model = new LogoutModel();
        model.switchAccount(new ILogoutModel.OnLogoutListener() {
            @Override
            public void onLogoutCallback(int code, String message) {
                listener.onLogoutResult(code, message);
                if (code == 0) {
                    ToastUtil.showToast(mActivity, "退出登录成功");
                    hideFloatBall();
                    UserModel.getInstance().clear();
                } else {
                    ToastUtil.showToast(mActivity, message);
                }
            }
        });
    }

    public void bindPhone() {
        // Skipped when UserModel reports a bind value of 1.
        if (UserModel.getInstance().getBind() == 1)
            return;
        new BindPhoneView(mActivity).show();
    }

    public void realName() {
        // Skipped once UserModel holds any identity. Otherwise it opens RealNameView in mode 1,
        // the mode used from doOnLogin, while pay uses mode 2.
        if (!TextUtils.isEmpty(UserModel.getInstance().getIdentity()))
            return;
        new RealNameView(mActivity, 1).show();
    }

    public void cpRealName(String name, String idCard) {
        // Lets the game submit a name and ID card itself, in mode 0. It is skipped when an
        // identity is already set, and an ID that fails IdCardValidate is only logged.
        if (!TextUtils.isEmpty(UserModel.getInstance().getIdentity())) {
            L.i("已实名");
            return;
        }
        if (!IdCardValidate.validate(idCard)) {
            L.i("CP传入身份证格式不正确！");
            return;
        }
        RealNameModel model = new RealNameModel();
        model.realName(name, idCard, 0, new IRealNameModel.OnRealNameListener() {
            @Override
            public void onRealNameCallback(RealNameBean realNameBean) {

            }
        });
    }

    public void showFloatBall() {
        // A server value of 1 suppresses the ball. The manager is created once, bound to the
        // Activity current at the first call.
        if (SdkModel.getInstance().getFloatBallHide() == 1)
            return;
        if (floatBallManager == null) {
            floatBallManager = new FloatBallManager(mActivity);
        }
        floatBallManager.showFloatBall();
    }

    public void hideFloatBall() {
        if (floatBallManager != null) {
            floatBallManager.hideFloatBall();
        }
    }

    public void pay(final PayInfo payInfo) {
        // Stored before any branching, because the prePay calls below receive no arguments.
        SdkModel.getInstance().setPayInfo(payInfo);
        String idCard = UserModel.getInstance().getIdentity();
        int identityPay = SdkModel.getInstance().getIdentity_pay();
        if (!TextUtils.isEmpty(idCard)) {
            new PayView(mActivity, payInfo).show();
            return;
        }
        //未实名，未检测实名
        if (identityPay == 2) {
            new PrePayPresenter().prePay();
        } else {
            // Without an identity, the user is asked for real-name in mode 2 unless identity_pay
            // is 2, in which case prePay runs directly. A successful real-name opens PayView; a
            // failed one falls back to prePay.
            RealNameView realNameView = new RealNameView(mActivity, 2);
            realNameView.setOnRealNameResult(new IRealNameView.OnRealNameResult() {
                @Override
                public void onSuccess() {
                    new PayView(mActivity, payInfo).show();
                }

                @Override
                public void onFail() {
                    new PrePayPresenter().prePay();
                }
            });
            realNameView.show();
        }
    }

    public void roleCreate(RoleCreateInfo createInfo) {
        RoleModel model = new RoleModel();
        model.roleCreate(createInfo);
    }

    public void roleLogin(RoleLoginInfo loginInfo) {
        RoleModel model = new RoleModel();
        model.roleLogin(loginInfo);
    }

    /**
     * Clears the user and releases SDK UI, then tells the game through onExit(0) before killing
     * the process, since nothing after killProcess runs.
     */
    public void exitGame() {
        L.i("mysdk exit game");
        //退出游戏
        UserModel.getInstance().clear();
        floatBallManager = null;
        if (upgradeDialog != null)
            upgradeDialog.onDestroy();
        if (aliToggle)
            GismSDK.onExitApp();
        listener.onExit(0, "退出成功");
        Process.killProcess(Process.myPid());
    }

    /**
     * Empty, like onStart, onStop, onNewIntent, onCreate, onBackPressed and
     * onConfigurationChanged; only onActivityResult, onPause and onResume act on forwarded
     * activity calls.
     */
    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The upgrade dialog is the only consumer of activity results.
        if (upgradeDialog != null)
            upgradeDialog.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onPause() {
        L.i("mysdk onPause");
        // AppLog and TurboAgent get paired pause and resume calls, each gated by its toggle.
        if (ttToggle)
            AppLog.onPause(mActivity);
        if (ksToggle) {
            TurboAgent.onPagePause(mActivity);
        }
    }

    public void onResume() {
        L.i("mysdk onResume");
        if (ttToggle)
            AppLog.onResume(mActivity);
        // GDTAction logs START_APP on every resume, not just at launch.
        if (gdtToggle)
            GDTAction.logAction("START_APP");
        if (ksToggle) {
            TurboAgent.onPageResume(mActivity);
        }
    }

    public void onDestroy() {
        L.i("mysdk on destroy");
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRegisterResult(int code, String msg, int uid, String token) {
        // Registration also counts as a login: the game receives both callbacks with the same
        // values, whatever the code.
        listener.onRegisterResult(code, msg, uid, token);
        listener.onLoginResult(code, msg, uid, token);
        // On success, each enabled tracker records a mobile registration and UpActionLogModel logs
        // it with the uid as a string (uid 1024 becomes "1024"). doOnLogin runs last.
        if (code == 0) {
            if (ttToggle) {
                GameReportHelper.onEventRegister("mobile", true);
                UpActionLogModel.upActionLog("register", "toutiao", uid + "");
            }
            if (gdtToggle) {
                ActionUtils.onRegister("mobile", true);
                UpActionLogModel.upActionLog("register", "gdt", uid + "");
            }
            if (aliToggle) {
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("mobile").build());
                UpActionLogModel.upActionLog("register", "ali", uid + "");
            }
            if (ksToggle) {
                TurboAgent.onRegister();
                UpActionLogModel.upActionLog("register", "kuaishou", uid + "");
            }
            doOnLogin();
        }
    }

    public void onLoginResult(int code, String msg, int uid, String token) {
        // The game is told first. On success, the post-login steps run before the GDT login event.
        listener.onLoginResult(code, msg, uid, token);
        if (code == 0) {
            doOnLogin();
            if (gdtToggle) {
                ActionUtils.onLogin("mobile", true);
            }
        }
    }

    public void onOrderResult(String order) {
        // Hands the order id to CheckPayStatusModel to check its payment result.
        CheckPayStatusModel.getInstance().checkPayResult(order);
        if (gdtToggle) {
            // The GDT checkout event carries no item details, only a count of 1 and the currency
            // CNY.
            ActionUtils.onCheckout("", "", "", 1, false, "", "CNY", true);
        }
    }

    public void onPayOrderStatusCallback(int code, int iOSstatus, int status, String order, int total_fee) {
        // Integer division drops the remainder: total_fee 1999 gives yuan 19, which AppLog,
        // TurboAgent and every action log receive. GDT gets the raw 1999, and GismSDK gets 19.99
        // from the float division.
        final int yuan = total_fee / 100;
        // Only the AppLog purchase depends on iOSstatus not being 1 and status being 1; the other
        // trackers report whenever their toggle is on.
        if (iOSstatus != 1) {
            if (ttToggle && status == 1) {
                GameReportHelper.onEventPurchase("", "", "", 1, "", "¥", true, yuan);
                L.i("tt pay " + yuan);
                UpActionLogModel.upActionLog("pay", "toutiao", yuan + "");
            }
        }
        if (gdtToggle) {
            ActionUtils.onPurchase("", "", "", 1, "", "CNY", total_fee, true);
            L.i("gdt purchase " + total_fee);
            UpActionLogModel.upActionLog("pay", "gdt", yuan + "");
        }
        if (aliToggle) {
            GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(total_fee / 100f).build());
            UpActionLogModel.upActionLog("pay", "ali", yuan + "");
        }

        if (ksToggle) {
            TurboAgent.onOrderPayed(yuan);
            L.i("kuaishou pay ", yuan + "");
            Log.i("kuaishou pay ", yuan + "");
            UpActionLogModel.upActionLog("pay", "kuaishou", yuan + "");
        }

    }

    public void onRealNameResult(int code, String msg, String name, String idCard) {
        // Relays the real-name outcome unchanged to the game.
        listener.onRealNameAuth(code, msg, name, idCard);
    }

    /**
     * Runs after each successful login or registration. It shows the float ball, then prompts for
     * phone binding unless bind_phone is 2, and for real-name unless identity_login is 2; each
     * prompt is also skipped when that step is already done.
     */
    private void doOnLogin() {
        showFloatBall();
        if (SdkModel.getInstance().getBind_phone() != 2)
            bindPhone();
        if (SdkModel.getInstance().getIdentity_login() != 2)
            realName();
    }

    public void showExitDialog() {
        // Built on the stored Activity. Confirming goes through exitGame, which notifies the game
        // and ends the process; cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getInstance().exitGame();
                dialog.dismiss();
                mActivity.finish();
                Process.killProcess(Process.myPid());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


}
