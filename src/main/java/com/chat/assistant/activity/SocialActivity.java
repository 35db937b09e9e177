/*
 * Shows a form for creating or editing a guide record for one app picked from locally stored app
 * data, then hands the record to SocialPresenter. initData registers a file-picker launcher and
 * fills both spinners. When the launching intent marks an edit, it then copies the serialized
 * record into the matching panel. Selecting a spinner item calls appTypeOnChange or
 * qqSocialTypeOnChange, which hide all panels in their group and show the one whose text matches.
 * On submit, addRpaGuide validates the visible panel into a new RpaGuideInfo and calls add or
 * update. doSuccess reacts to a "success" status with a toast, a RESULT_OK result and finish.
 */
package com.chat.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.SocialContacts;
import com.chat.assistant.mvp.presenter.SocialPresenter;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SocialActivity extends BaseActivity implements SocialContacts.ISocialView {
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    // 选择应用
    @BindView(R.id.spinner_app_type)
    NiceSpinner spinner_app;
    @BindView(R.id.ll_tiktok_social)
    LinearLayout ll_tiktok_social;
    @BindView(R.id.ll_kuaishou_social)
    LinearLayout ll_kuaishou_social;
    @BindView(R.id.ll_qq_social)
    LinearLayout ll_qq_social;
    // 选择qq社交类型
    @BindView(R.id.spinner_qq_social_type)
    NiceSpinner spinner_qq_social_type;
    // qq社交-搜索添加好友
    @BindView(R.id.ll_qq_search)
    LinearLayout ll_qq_search;
    // qq社交-上传csv文件添加好友
    @BindView(R.id.ll_qq_upload)
    LinearLayout ll_qq_upload;
    // 抖音
    @BindView(R.id.et_tiktok_search)
    EditText et_tiktok_search;
    @BindView(R.id.et_tiktok_reply)
    EditText et_tiktok_reply;
    // 快手
    @BindView(R.id.et_kuaishou_search)
    EditText et_kuaishou_search;
    @BindView(R.id.et_kuaishou_reply)
    EditText et_kuaishou_reply;
    // qq
    @BindView(R.id.et_qq_search)
    EditText et_qq_search;
    // qq csv文件名
    @BindView(R.id.tv_qq_upload)
    TextView tv_qq_upload;


    @BindView(R.id.but_submit)
    TextView but_submit;

    /**
     * Holds the launching intent during initData; setResultActivity later replaces it with the
     * empty result intent.
     */
    private Intent intent;
    /**
     * Rebuilt from scratch on every submit, so nothing from an earlier failed attempt carries
     * over.
     */
    private GetRpaGuideListResponseInfo.RpaGuideInfo info;
    // 1=修改，其它=新增
    private int intentType;
    /**
     * Set only in edit mode (intentType 1); addRpaGuide reuses its id so the presenter updates
     * instead of adds.
     */
    private GetRpaGuideListResponseInfo.RpaGuideInfo bean;
    /**
     * Created in initData and launched by qqUploadCsv; its callback stores the chosen path and
     * shows the file name.
     */
    private ActivityResultLauncher<Intent> qqFileActivityResultLauncher;
    /**
     * Stays null until a file is picked in this session, including in edit mode, where only the
     * saved name is put on the label.
     */
    private String qqCsvFilePath;


    @Override
    protected IPresenter bindPresenter() {
        // The presenter gets this activity as its view; addRpaGuide casts mPresenter back to
        // SocialPresenter to call add or update.
        return new SocialPresenter(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_social;
    }

    @Override
    protected void initData() {
        qqFileActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick or a result without data leaves the previous path and label
                    // unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String path = data.getData().getPath();
                            // Keeps the text after the first ':' of the URI path, or the whole
                            // path when there is none (indexOf gives -1, so substring starts at
                            // 0); for "/document/primary:Download/a.csv" this gives
                            // "Download/a.csv", and the label shows "a.csv".
                            qqCsvFilePath = path.substring(path.indexOf(':') + 1);
                            tv_qq_upload.setText(new File(qqCsvFilePath).getName());
                        }
                    }
                });

        // Back in the title bar finishes without setting a result; title and right-side clicks do
        // nothing.
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        // Both spinners are filled before the edit prefill below, so the prefill overrides their
        // default first selections.
        initAppType();
        initQqSocialType();
        // 详情类型判断是新增 还是 修改
        intent = getIntent();
        // A missing extra yields -1; only 1 means edit, and every other value opens an empty form
        // for adding.
        intentType = intent.getIntExtra("INTENT_RPA_GUIDE", -1);
        if (intentType == 1) {
            tb_bar.setTitle(R.string.text_update);
            bean = (GetRpaGuideListResponseInfo.RpaGuideInfo) intent.getSerializableExtra("rpaGuideInfo");
            if (bean != null) {
                // Panel visibility follows the saved app name. The indices set below pick
                // positions in the list initAppType built from app data.
                appTypeOnChange(bean.getAppName());
                if (bean.getAppName().equals("抖音")) {
                    spinner_app.setSelectedIndex(1);
                    et_tiktok_search.setText(bean.getSearchStr());
                    et_tiktok_reply.setText(bean.getReplyKeyword());

                } else if (bean.getAppName().equals("快手")) {
                    spinner_app.setSelectedIndex(2);
                    et_kuaishou_search.setText(bean.getSearchStr());
                    et_kuaishou_reply.setText(bean.getReplyKeyword());

                } else if (bean.getAppName().equals("QQ")) {
                    spinner_app.setSelectedIndex(0);

                    // Saved type 1 is the search mode and 2 is the file upload mode.
                    if (bean.getType() == 1) {
                        spinner_qq_social_type.setSelectedIndex(0);
                        qqSocialTypeOnChange("搜索并添加好友");
                        et_qq_search.setText(bean.getSearchStr());
                    } else if (bean.getType() == 2) {
                        // Index 1 is the upload entry, the second item added in initQqSocialType.
                        spinner_qq_social_type.setSelectedIndex(1);
                        qqSocialTypeOnChange("上传文件并添加好友");
                        // Only the saved file name is restored here; qqCsvFilePath stays null, so
                        // addRpaGuide sets a file name only after a new pick.
                        tv_qq_upload.setText(bean.getFileName());
                    }

                }
            }
        }
    }

    /**
     * Both buttons come here through the binding class, which attaches debounced click listeners.
     */
    @OnClick({R.id.btn_qq_upload, R.id.but_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qq_upload:
                qqUploadCsv();
                break;
            case R.id.but_submit:
                addRpaGuide();
                break;
        }
    }

    /**
     * Any failed check shows a toast and returns before the presenter is called. A selected name
     * that matches none of the three branches sends a record carrying only its id and channel id.
     */
    private void addRpaGuide() {
        info = new GetRpaGuideListResponseInfo.RpaGuideInfo();
        if (intentType == 1) {
            info.setId(bean.getId());
        } else {
            info.setId(-1);
        }
        // The channel id comes from preferences and is an empty string when nothing was saved
        // under that key.
        info.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID", ""));
        // Type 1 is used for both keyword-and-reply panels; only the qq branch chooses between 1
        // and 2.
        Integer type = 1;
        String selectedItem = String.valueOf(spinner_app.getSelectedItem());
        if (selectedItem.equals("抖音")) {
            // getAppId returns "" for a name with no stored id, and parseInt then throws
            // NumberFormatException, so every offered app must map to a numeric id.
            info.setAppId(Integer.parseInt(getAppId(selectedItem)));
            String tiktok_search = et_tiktok_search.getText().toString().trim();
            String tiktok_reply = et_tiktok_reply.getText().toString().trim();
            info.setType(type);
            if (!TextUtils.isEmpty(tiktok_search)) {
                // Emptiness is tested on the trimmed text, but the untrimmed text is stored; the
                // reply below is stored trimmed.
                info.setSearchStr(et_tiktok_search.getText().toString());
            } else {
                MyToast.show(this, "请输入搜索关键词");
                return;
            }
            if (!TextUtils.isEmpty(tiktok_reply)) {
                info.setReplyKeyword(tiktok_reply);
            } else {
                MyToast.show(this, "请输入评论关键词");
                return;
            }
        } else if (selectedItem.equals("QQ")) {
            info.setAppId(Integer.parseInt(getAppId(selectedItem)));
            // The two strings compared here are the items added in initQqSocialType, so they must
            // stay identical.
            String socialType = spinner_qq_social_type.getSelectedItem().toString();
            if (socialType.equals("搜索并添加好友")) {
                info.setType(1);
                String qq_search = et_qq_search.getText().toString().trim();
                if (!TextUtils.isEmpty(qq_search)) {
                    info.setSearchStr(et_qq_search.getText().toString());
                } else {
                    MyToast.show(this, "请输入搜索关键词");
                    return;
                }
            } else if (socialType.equals("上传文件并添加好友")) {
                info.setType(2);
                // A label still reading "未上传文件" counts as no file chosen; in edit mode the label
                // shows the saved name, so this check passes.
                if (tv_qq_upload.getText().equals("未上传文件")) {
                    MyToast.show(this, "请上传文件");
                    return;
                }
                if (qqCsvFilePath != null) {
                    info.setFileName(new File(qqCsvFilePath).getName());
                }
            }
        } else if (selectedItem.equals("快手")) {
            info.setAppId(Integer.parseInt(getAppId(selectedItem)));
            String kuaishou_search = et_kuaishou_search.getText().toString().trim();
            String kuaishou_reply = et_kuaishou_reply.getText().toString().trim();
            info.setType(type);
            if (!TextUtils.isEmpty(kuaishou_search)) {
                info.setSearchStr(et_kuaishou_search.getText().toString());
            } else {
                MyToast.show(this, "请输入搜索关键词");
                return;
            }
            if (!TextUtils.isEmpty(kuaishou_reply)) {
                info.setReplyKeyword(kuaishou_reply);
            } else {
                MyToast.show(this, "请输入评论关键词");
                return;
            }
        }
        // An id of -1 marks a record that is not yet stored, so add is called; any other id goes
        // to update.
        if (info.getId() == -1) {
            ((SocialPresenter) mPresenter).addGuideInfo(info);
        } else {
            ((SocialPresenter) mPresenter).updateGuideInfo(info);
        }
    }

    /**
     * Opens a picker for any openable file of any MIME type; the result goes to the callback
     * registered in initData.
     */
    private void qqUploadCsv() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        qqFileActivityResultLauncher.launch(chooseFile);
    }

    /**
     * Sends RESULT_OK with an empty intent so the caller only learns that something was saved.
     */
    private void setResultActivity() {
        intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reads an InputStream and converts it to a String.
     *
     * @param inputStream
     * @return String containing contents of inputStream
     * @throws Exception
     */
    private String convertStreamToString(InputStream inputStream) throws Exception {
        // Reads line by line and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n" with
        // a trailing newline. Bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        // Closing the reader also closes the wrapped stream.
        reader.close();
        return sb.toString();
    }

    /**
     * Reads a file into a String using a FileInputStream.
     *
     * @see #convertStreamToString(InputStream)
     */
    private String getStringFromFile(String inputPath) {
        // Any exception while opening or reading is printed and the method returns null.
        File file = new File(inputPath);
        // Stays null if the file cannot be opened or read.
        String ret = null;
        try {
            FileInputStream fin = new FileInputStream(file);
            ret = convertStreamToString(fin);
            //Make sure you close all streams.
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Offers only apps whose APP_FUNC_FLAG has '1' as its fourth character: "0001" is listed and
     * "1110" is not. A flag shorter than four characters throws StringIndexOutOfBoundsException.
     */
    private void initAppType() {
        List<D_APP_DATA> all = D_APP_DATAController.getInstance().queryAll();
        List<String> appNames = new ArrayList<>();
        if (all.size() > 0) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAPP_FUNC_FLAG().charAt(3) == '1') {
                    appNames.add(all.get(i).getAPP_NAME());
                }
            }
        }
        // The list is attached even when empty, so the spinner always has a data source.
        spinner_app.attachDataSource(appNames);
        // With no app to offer, no panel is shown.
        if (appNames.size() > 0) {
            spinner_app.setSelectedIndex(0);
            // 绑定选择监听
            appTypeOnChange(appNames.get(0));
        }
        // The lambda captures appNames, so a position maps straight back to the name at that
        // index.
        spinner_app.setOnSpinnerItemSelectedListener(
                (parent, view, position, id) -> appTypeOnChange(appNames.get(position)));
    }

    /**
     * Returns "" for an empty name or an unknown one and never returns null.
     */
    private String getAppId(String appName) {
        String appId = "";
        if (!"".equals(appName)) {
            appId = D_APP_DATAController.getInstance().queryAppId(appName);
            if (appId == null) {
                appId = "";
            }
        }
        return appId;
    }

    /**
     * All three panels are hidden first; a name other than the three cases leaves them all hidden.
     */
    private void appTypeOnChange(String item) {
        ll_qq_social.setVisibility(View.GONE);
        ll_tiktok_social.setVisibility(View.GONE);
        ll_kuaishou_social.setVisibility(View.GONE);
        switch (item) {
            case "抖音":
                ll_tiktok_social.setVisibility(View.VISIBLE);
                break;
            case "快手":
                ll_kuaishou_social.setVisibility(View.VISIBLE);
                break;
            case "QQ":
                ll_qq_social.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The order here sets the indices used in initData: 0 is search and 1 is file upload.
     */
    private void initQqSocialType() {
        List<String> socialTypes = new ArrayList<>();
        socialTypes.add("搜索并添加好友");
        socialTypes.add("上传文件并添加好友");
        spinner_qq_social_type.attachDataSource(socialTypes);
        spinner_qq_social_type.setSelectedIndex(0);
        // 绑定选择监听
        spinner_qq_social_type.setOnSpinnerItemSelectedListener(
                (parent, view, position, id) -> qqSocialTypeOnChange(socialTypes.get(position)));

    }

    /**
     * As with the app panels, any text other than the two cases leaves both panels hidden.
     */
    private void qqSocialTypeOnChange(String item) {
        ll_qq_upload.setVisibility(View.GONE);
        ll_qq_search.setVisibility(View.GONE);
        switch (item) {
            case "搜索并添加好友":
                ll_qq_search.setVisibility(View.VISIBLE);
                break;
            case "上传文件并添加好友":
                ll_qq_upload.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void doSuccess(SuccessResponseInfo responseInfo, int requestCode) {
        // The dialog is dismissed before the null check, so it closes for every response.
        promptDialog.dismiss();
        if (responseInfo == null) {
            return;
        }
        // A status other than "success" only closes the dialog, and the form stays open for
        // another try.
        switch (requestCode) {
            // Code 1 shows the add message and code 2 the update message.
            case 1:
                if ("success".equals(responseInfo.getStatus())) {
                    MyToast.show(this, "添加引流涨粉任务成功");
                    setResultActivity();
                }
                break;
            case 2:
                if ("success".equals(responseInfo.getStatus())) {
                    MyToast.show(this, "修改引流涨粉任务成功");
                    setResultActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
