/*
 * Builds the home screen: a two-column grid of seven entries, a right-side drawer of account and
 * settings rows, and a pop-up ad chosen at creation. Tapping a web entry fetches a nonce,
 * exchanges it for an auth cookie, and opens WebActivity with that cookie. The self-service entry
 * opens its own screen directly. Ads flow from loadAd through a factory filter to showValidAd,
 * which picks one at random and retries on the rest. showAd then applies a per-image display
 * interval and opens AdActivity from a cached file or after AdImageDownloadTask fetches the image.
 * A language change reported back by LanguageSettingActivity restarts this activity.
 */
package com.cyralor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.google.android.material.navigation.NavigationView;
import com.cyralor.R;
import com.cyralor.activity.bankcard.BankCardPasswordCheckActivity;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.AdResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BasicActivity implements View.OnClickListener, Contract.View {

    /**
     * Grid positions, not ids: they match the click position because the image and imgText arrays
     * list the entries in this same order, with index 1 being self-service.
     */
    public final static int ITEM_STUDY = 0;
    public final static int ITEM_SELF_SERVICE = 1;
    public final static int ITEM_SURVEY = 2;
    public final static int ITEM_NEWS = 3;
    public final static int ITEM_ACTIVITY = 4;
    public final static int ITEM_EXAM = 5;
    public final static int ITEM_HELP = 6;

    @BindView(R.id.modify_password)
    RelativeLayout itemModifyPassword;

    @BindView(R.id.sms_verification)
    RelativeLayout itemSMSVerification;

    @BindView(R.id.bankCardUpdate)
    RelativeLayout bankCardUpdate;

    @BindView(R.id.language)
    RelativeLayout itemLanguage;

    @BindView(R.id.language_selected)
    TextView tvLanguage;

    @BindView(R.id.right_of_privacy)
    RelativeLayout itemRightOfPrivacy;

    @BindView(R.id.use_protocol)
    RelativeLayout itemUseProtocol;

    @BindView(R.id.version_code)
    TextView itemVersionCode;

    @BindView(R.id.logout)
    RelativeLayout itemLogout;

    private Contract.Presenter presenter;
    private boolean changeLanguage = true;
    private boolean isShowAd = false;

    /**
     * Shared by all instances; used only to pick which of the filtered ads is tried first.
     */
    private static Random RANDOM = new Random(System.currentTimeMillis());
    /**
     * Parses ad start and end times such as 2020/01/31 08:00:00; Locale.US keeps the digit parsing
     * the same whatever the device locale is, and it is only used on the main thread here.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    private DrawerLayout drawerLayout;

    /**
     * Parallel to imgText: entry i uses image[i] as its icon and imgText[i] as its resource-name
     * suffix and web key, so both arrays must keep the same length and order.
     */
    private int[] image = new int[]{
            R.drawable.home_icon_study, R.drawable.icon_self_service, R.drawable.home_icon_survey,
            R.drawable.home_icon_news, R.drawable.home_icon_activity, R.drawable.home_icon_exam,
            R.drawable.home_icon_help};

    private String[] imgText = new String[]{
            "learning", "selfService", "survey", "news", "activity", "exam", "help"
    };

    private GridView gridView;
    private int selectIndex;

    public static final int REQUEST_CODE = 1;

    public static final String EXTRA_USERNAME = "com.cyralor.HomeActivity.username";
    public static final String EXTRA_PASSWORD = "com.cyralor.HomeActivity.password";

    /**
     * Copied from the ad chosen in showAd and read later by startAdPage, which may run only after
     * the image download finishes.
     */
    private Boolean isNotShowTiming = true;
    private String jumpDownloadUrl = "";

    /**
     * Guards against starting a second cookie request: it is set true in onStart and false after
     * the first web-entry tap. It stays false until the next onStart, even when the request fails.
     */
    private boolean isCanSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The dialog can be dismissed with back but not by touching outside it; showProgressDialog
        // toggles it around the cookie requests.
        progressDialog = new ProgressDialog(HomeActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.please_wait));

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        View headerView = navView.getHeaderView(0);
        // The settings rows live in the navigation drawer's header view, not in the content
        // layout, so the bindings are resolved against that header.
        ButterKnife.bind(this, headerView);

        itemModifyPassword.setOnClickListener(this);
        itemLanguage.setOnClickListener(this);
        itemRightOfPrivacy.setOnClickListener(this);
        itemUseProtocol.setOnClickListener(this);
        itemLogout.setOnClickListener(this);
        itemSMSVerification.setOnClickListener(this);
        bankCardUpdate.setOnClickListener(this);

        // The drawer footer shows the version string as supplied by the repository.
        String versionCode = repository.getVersionCode();
        itemVersionCode.setText(versionCode);
        tvLanguage.setText(getString(R.string.settings_selected_language));

        // 添加GirdView======================================================================
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // Each grid cell gets a map whose image and text keys feed the SimpleAdapter below.
        for (int i = 0; i< image.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image",image[i]);
            String logName = "web_" + imgText[i];
            // Resolves the title by resource name, so entry "news" reads the string resource
            // web_news; every imgText entry needs a matching web_ string resource.
            int namid=this.getResources().getIdentifier(logName,"string",this.getPackageName());
            getResources().getString(namid);
            map.put("text", getResources().getString(namid));
            dataList.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.item_grid_common,
                new String[]{"image","text"}, new int[]{R.id.image,R.id.text});

        // Two columns, so the seven entries fill four rows with the last row half full.
        gridView = this.findViewById(R.id.home_gridview);//存放文字图片的GridView显示所有文字图片
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            selectIndex = position;
            switch (position) {
                case ITEM_STUDY:
                case ITEM_SURVEY:
                case ITEM_NEWS:
                case ITEM_ACTIVITY:
                case ITEM_EXAM:
                case ITEM_HELP:
                    // Only the first tap after onStart starts a request; later taps are ignored
                    // until the activity is started again.
                    if (isCanSelected) {
                        getAuthCookies(repository.getWorkNo(), repository.getCachePassword(), position);
                        isCanSelected = false;
                    }
                    break;
                case ITEM_SELF_SERVICE:
                    startActivity(new Intent(HomeActivity.this, SelfServiceActivity.class));
                    break;
            }
        });
        // Runs once per creation, so a restart after a language change fetches ads again.
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "HomePage");
        // A fresh presenter is made on every resume, so the page-view log is sent each time the
        // screen returns to the foreground.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_HOME.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "HomePage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        isCanSelected = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of RESULT_CODE_SET_LANGUAGE from the language screen's request triggers
        // this. Relaunching this activity's own intent and finishing recreates every view with the
        // new locale's strings.
        if (requestCode == REQUEST_CODE && resultCode == LanguageSettingActivity.RESULT_CODE_SET_LANGUAGE) {
            setLocale(repository.getLanguage());

            Intent intent = getIntent();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer opens from the END edge, so back closes it first before leaving the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings action opens the drawer instead of starting another screen.
            drawerLayout.openDrawer(GravityCompat.END);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // All seven drawer rows are routed here by the listeners set in onCreate.
        switch (view.getId()) {
            case R.id.modify_password:
                Intent intent = new Intent(HomeActivity.this, LoginPasswordActivity.class);
                // The same password screen is reused; the extra selects its change-password mode.
                intent.putExtra(LoginPasswordActivity.EXTRA_TYPE, LoginPasswordActivity.TYPE_CHANGE_PASSWORD);
                startActivity(intent);
                break;

            case R.id.language:
                Intent intentLanguage = new Intent(HomeActivity.this, LanguageSettingActivity.class);
                startActivityForResult(intentLanguage, REQUEST_CODE);
                break;

            case R.id.right_of_privacy:
                Intent intentPri = new Intent(HomeActivity.this, PrivacyActivity.class);
                startActivity(intentPri);
                break;

            case R.id.use_protocol:
                Intent intentUT = new Intent(HomeActivity.this, UseTermsActivity.class);
                startActivity(intentUT);
                break;

            case R.id.logout:
                Intent intentLogout = new Intent(HomeActivity.this, LoginActivity.class);
                // Starting login with NEW_TASK and CLEAR_TASK removes this screen and everything
                // under it from the back stack.
                intentLogout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentLogout);
                break;

            case R.id.sms_verification:
                Intent intentSMSVerification = new Intent(HomeActivity.this, RegisterSMSActivity.class);
                startActivity(intentSMSVerification);
                break;

            case R.id.bankCardUpdate :
                startActivity(new Intent(this, BankCardPasswordCheckActivity.class));
                break;
        }
    }

    /**
     * First step of opening a web entry: the nonce is fetched off the main thread, and its result
     * is passed with the same credentials and grid position to generateAuthCookies.
     */
    public void getAuthCookies(String workNo, String password, int position) {
        showProgressDialog(true);
        repository.getNonce()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showProgressDialog(false))
                .subscribe(result -> {
                    generateAuthCookies(workNo, password, result.getNonce(), position);
                }, this::showError);
    }

    /**
     * Second step: the repository turns work number, password and nonce into a cookie, and both
     * steps hide the progress dialog when they end, whether they succeed or fail.
     */
    public void generateAuthCookies(String workNo, String password, String nonce, int position) {
        repository.generateAuthCookies(workNo, password, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showProgressDialog(false))
                .subscribe(result -> {
                    showWebPage(result.getCookie(), result.getCookieName(), position);
                }, this::showError);
    }

    /**
     * The grid position selects both the web key passed as web_url, e.g. news, and the localized
     * title found through the web_news resource.
     */
    private void showWebPage(String cookie, String cookieName, int position){
        Intent intent = new Intent(HomeActivity.this, WebActivity.class);
        intent.putExtra("cookie", cookie);
        intent.putExtra("cookie_name", cookieName);
        intent.putExtra("web_url", imgText[position]);
        String logName = "web_" + imgText[position];
        int namid = this.getResources().getIdentifier(logName,"string", getPackageName());
        intent.putExtra(WebActivity.EXTRA_NAME, getResources().getString(namid));
        intent.putExtra("com.cyralor.WebActivity.type", logName);
        startActivity(intent);
    }

    private void showError(Throwable throwable) {
        // Errors are handed to the shared handler with the home-page type and no extra arguments.
        ZUtil.handleError(this, throwable, ZUtil.TYPE_PAGE_HOME, new String[]{});
    }

    /**
     * Failures are only logged; no ad is shown and the user is not told.
     */
    private void loadAd() {
        repository.getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.d("test", "onError: " + t.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(AdResult adResult) {
                        // Keeps ads whose factory equals the user's factory or the literal all; an
                        // empty or missing list stops here without showing anything.
                        if (adResult.getData() != null && adResult.getData().size() > 0) {
                            List<AdResult.Data> filters = new ArrayList<>();
                            for (AdResult.Data data : adResult.getData()) {
                                String displayFactory = data.getFactname(); // 显示广告的厂区
                                if (displayFactory.equals(repository.getFactName()) || displayFactory.equals("all")) {
                                    filters.add(data);
                                }
                            }
                            Log.d("test", "showAd: " + filters.size());
                            showValidAd(filters);
                        }
                    }
                });
    }

    /**
     * Picks one ad at random from the list. An ad outside its time window, or one still inside its
     * display interval, is removed from the list and the method calls itself on what remains. Each
     * call removes one item, so the recursion ends when an ad is shown or the list is empty.
     */
    public void showValidAd(List<AdResult.Data> datas) {
        if (datas.size() == 0) return;
        AdResult.Data data = datas.get(RANDOM.nextInt(datas.size()));
        Date startTime = null, endTime = null;
        try {
            startTime = dateFormat.parse(data.getStartTime());
            endTime = dateFormat.parse(data.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
            showError(new Throwable("广告日期解析错误"));
        }
        // Today at 23:00 (seconds kept from now); after that hour the remaining ads' cached images
        // are cleared, e.g. at 23:30 but not at 22:59.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        Date currentTime = new Date();

        // 清除IO流中缓存的图片
        if (currentTime.after(calendar.getTime())) repository.clearAdCaches(datas);

        // If either date failed to parse, nothing more is tried and no other ad is shown.
        if (startTime != null && endTime != null) {
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                if (!showAd(data)) {
                    datas.remove(data); // 不用显示广告，则再从剩余列表中取广告
                    showValidAd(datas);
                }
            } else {
                // An ad outside its window is dropped too, and the rest are tried.
                datas.remove(data);
                showValidAd(datas);
            }
        }
    }

    // 显示广告，返回true，失败返回false
    private boolean showAd(AdResult.Data ad) {
        // The image file name, taken after the last slash, is both the cache file and the key for
        // the last show time, e.g. .../ads/spring.png gives spring.png.
        String imageUrl = ad.getImage();
        String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/Download/"; // 图片下载目录
        String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1); // 图片文件名
        long currentTime = System.currentTimeMillis();
        long lastShowTime = repository.getAdStartTime(fileName);
        // Hours to milliseconds: an interval of 2 gives 7,200,000 ms, so an image shown less than
        // two hours ago is skipped.
        long intervalTime = ad.getDisplayInterval() * 3600 * 1000; // 单位小时

        // The new show time is stored before the image is found or downloaded.
        if (currentTime - lastShowTime >= intervalTime){
            repository.setAdStartTime(fileName, System.currentTimeMillis());
        } else {
            return false;
        }

        isNotShowTiming = ad.isNotNeedReciprocal();
        jumpDownloadUrl = ad.getClickEventURL() == null ? "" : ad.getClickEventURL().getAndroid();

        String imagePath = downloadPath + fileName;
        File file = new File(imagePath);
        // A file already in the Download folder is shown at once; otherwise the download task
        // opens the ad when it finishes.
        if (file.exists()){
            startAdPage(imagePath);
        } else {
            new AdImageDownloadTask().execute(ad.getImage());
        }
        return true;
    }

    /**
     * Downloads off the main thread; onPostExecute then runs on the main thread, where starting an
     * activity is allowed.
     */
    private class AdImageDownloadTask extends AsyncTask<String, Void, String> { // 广告图片下载
        @Override
        protected String doInBackground(String... strings) {
            return downloadImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // Receives the saved path, or an empty string if the download failed, and passes it on
            // unchanged.
            startAdPage(s);
        }
    }

    public void startAdPage(String path){
        Intent intent = new Intent(this, AdActivity.class);
        intent.putExtra("isNeedReciprocal", isNotShowTiming);
        intent.putExtra("jumpDownloadUrl", jumpDownloadUrl);
        intent.putExtra(AdActivity.EXTRA_IMAGE_URL, path);
        // SINGLE_TOP reuses an AdActivity already at the top of the stack rather than stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Returns the saved file path, or "" on a non-200 reply or an IOException. A partly written
     * file is deleted after a read error.
     */
    public String downloadImage(String urlString) {
        // Stays empty unless the reply is 200, so a non-200 reply returns an empty path without
        // touching the disk.
        String path = "";
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            URL url=new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String rootPath = Environment.getExternalStorageDirectory().getPath() + "/Download/";

                File file = new File(rootPath);
                if (!file.exists()) {
                    // mkdir creates only the last folder, so this relies on the external storage
                    // root already existing; a failure is only logged.
                    boolean state = file.mkdir();
                    if (!state) Log.d("imageDownload", "文件创建失败");
                }

                // The file name is everything after the URL's last slash, matching the name showAd
                // looks for in the cache.
                path = rootPath + urlString.substring(urlString.lastIndexOf("/") + 1);
                file = new File(path);

                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(file);
                // Copies the body in 4 KB chunks until read returns -1.
                byte[] data = new byte[1024 * 4];

                int len;
                while ((len = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would later pass for a cached image, so it is removed.
            if (!path.isEmpty()) new File(path).delete();
            path = "";
        } finally {
            // The output is closed before the input, then the connection is released; a close
            // failure is only logged and does not change the returned path.
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
