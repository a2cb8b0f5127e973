/*
 * Shows the phone's contacts in a list sorted by pinyin initial and lets the user pick one. The
 * pick is posted on EventBus as a paramsDataBean whose message is configParams.getContacts and
 * whose payload is "name,number", and then the screen closes with a slide animation. AddView runs
 * setup in a fixed order: the handler, the views with an empty adapter, the pixel sizes, the
 * permission check, and finally the return listener. Contacts load straight away when
 * READ_CONTACTS is already granted or the device is below Android M; otherwise they load from
 * onRequestPermissionsResult once the user grants access. SourceDateList is shared:
 * getPhoneContacts fills it and filterData reads it to show matches.
 */
package com.bralero.flower.uiActivity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bralero.flower.App.BaseActivity_;
import com.bralero.flower.R;
import com.bralero.flower.tools.configParams;
import com.bralero.flower.tools.contact.CharacterParser;
import com.bralero.flower.tools.contact.ClearEditText;
import com.bralero.flower.tools.contact.PinyinComparator;
import com.bralero.flower.tools.contact.SortAdapter;
import com.bralero.flower.tools.contact.SortModel;
import com.bralero.flower.tools.paramsDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class contacts extends BaseActivity_ {
    /**
     * Filled by contacts_ViewBinding; the other views are looked up by hand in initViews.
     */
    @BindView(R.id.txl_retop)
    RelativeLayout re_top;
    @BindView(R.id.txl_imreturn)
    ImageView im_return;
    LinearLayout lin_input;
    ImageView image_search;
    /**
     * Message 2 from this handler hides the search row when no contact was found.
     */
    MyHandler handler;
    ImageView imano;
    TextView teno1, teno2;
    View vno;
    private ListView sortListView;
    private ClearEditText mClearEditText;

    //汉字转换成拼音的类
    private CharacterParser characterParser;
    /**
     * The full sorted list; filterData always starts from it, never from the list currently shown.
     */
    private List<SortModel> SourceDateList;

    //根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;

    private SortAdapter adapter;

    /**
     * These indexes must match the order of PHONES_PROJECTION: name 0, number 1, photo id 2,
     * contact id 3.
     */
    private final static int PHONES_PROJECTION_IDX_NAME = 0, PHONES_PROJECTION_IDX_NUMBER = 1;
    private final static int PHONES_PROJECTION_IDX_CONTACT_ID = 3, PHONES_PROJECTION_IDX_PHOTO_ID = 2;
    private final static String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * Passed to requestPermissions together with request code 1.
     */
    private String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void SetViewListen() {

    }

    @Override
    protected void AddView() {
        // Created before getpermission, because getPhoneContacts may send it a message.
        handler = new MyHandler(contacts.this);
        // initViews must come first: setviewhw sizes the views it finds, and getPhoneContacts uses
        // the list, adapter and empty-state views it sets up.
        initViews();
        setviewhw();
        getpermission();
        setviewlisten();
    }

    private void getpermission() {
        // Below Android M the permission is granted at install time, so the contacts load
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(contacts.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // The result arrives in onRequestPermissionsResult; if the user denies it, nothing
                // loads and the list stays empty.
                ActivityCompat.requestPermissions(contacts.this, PERMISSIONS_CONTACTS, 1);
            } else {
                getPhoneContacts();
            }
        } else {
            getPhoneContacts();
        }
    }

    private void setviewlisten() {
        im_return.setOnClickListener(onc);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used in getpermission. Once access is granted the contacts load.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPhoneContacts();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity alive.
     */
    public static class MyHandler extends Handler {
        WeakReference<contacts> referenceObj;

        public MyHandler(contacts activity) {
            referenceObj = new WeakReference<contacts>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            contacts activity = referenceObj.get();
            // Only message 2 is acted on; any other is ignored.
            if (msg.what == 2) {
                activity.lin_input.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads one row per phone number, so a contact with two numbers gives two entries. Rows with
     * an empty number are skipped, and a null cursor only shows a toast asking the user to enable
     * access.
     */
    private void getPhoneContacts() {
        ContentResolver resolver = this.getContentResolver();
        List<String> name = new ArrayList<>();
        List<String> number = new ArrayList<>();
        List<Bitmap> bm = new ArrayList<>();
        //得到手机通讯录联系人信息
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        List<SortModel> sortModelList = new ArrayList<SortModel>();

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_PROJECTION_IDX_NUMBER);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_PROJECTION_IDX_NAME);
                // A contact without a name is listed with an empty one.
                if (contactName == null) contactName = "";

                //得到联系人ID
                Long contactid = phoneCursor
                        .getLong(PHONES_PROJECTION_IDX_CONTACT_ID);

                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PROJECTION_IDX_PHOTO_ID);

                //得到联系人头像Bitamp
                Bitmap contactPhoto = null;

                //photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
                if (photoid > 0) {
                    // The photo stream is opened from the contact id, not the photo id, and is
                    // closed once decoded.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                    try {
                        if (input != null) input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Contacts without a photo get a bitmap decoded from a bundled drawable.
                    contactPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.bottomclassify);
                }
                name.add(contactName);
                number.add(phoneNumber);
                bm.add(contactPhoto);

                // The "1" sort letter is only a placeholder; filledData replaces it.
                SortModel sortModel = new SortModel(contactName, "1", contactPhoto, phoneNumber, 0);
                sortModelList.add(sortModel);
            }

            phoneCursor.close();
            // filledData copies the rows and assigns their letters; they are appended to the
            // shared list, sorted, and the adapter is told to refresh.
            SourceDateList.addAll(filledData(sortModelList));
            Collections.sort(SourceDateList, pinyinComparator);
            adapter.notifyDataSetChanged();
            // The count covers kept rows only. With none, the search row is hidden through the
            // handler; otherwise the search row is shown and the empty-state image, line and texts
            // are hidden.
            if (name.size() == 0) {
                handler.sendEmptyMessage(2);
            } else {
                lin_input.setVisibility(View.VISIBLE);
                imano.setVisibility(View.GONE);
                vno.setVisibility(View.GONE);
                teno1.setVisibility(View.GONE);
                teno2.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(contacts.this, "请手动开启通讯录权限", Toast.LENGTH_SHORT).show();
        }


    }

    private void initViews() {
        lin_input = findViewById(R.id.consec_lin);
        image_search = findViewById(R.id.comper_imsea);

        imano = findViewById(R.id.comper_imnodata);
        vno = findViewById(R.id.second_viewv);
        teno1 = findViewById(R.id.second_teno);
        teno2 = findViewById(R.id.second_teno1);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sortListView = findViewById(R.id.country_lvcountry);
        // The selector is set to a plain colour, so a tapped row shows no separate highlight.
        sortListView.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paramsDataBean databean = new paramsDataBean();
                databean.setMsg(configParams.getContacts);
                // The payload is the name, a comma, and the number with spaces removed; for
                // example "Mom" with "138 0000 1111" gives "Mom,13800001111".
                databean.setT(((SortModel) adapter.getItem(position)).getName() + "," + ((SortModel) adapter.getItem(position)).getPhonenum().trim().replace(" ",""));
                EventBus.getDefault().post(databean);
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });

        // Starts empty, because filledData of an empty list returns an empty list; contacts are
        // added later by getPhoneContacts.
        SourceDateList = filledData(new ArrayList<SortModel>());

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(contacts.this, SourceDateList);
        sortListView.setAdapter(adapter);


        mClearEditText = findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Returns new SortModel copies. The sort letter is the upper-cased first character of the
     * name's pinyin, or "#" when that is not A-Z or the name is empty. For example, pinyin
     * starting with "z" gives "Z", and a leading digit gives "#".
     */
    private List<SortModel> filledData(List<SortModel> myDate) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < myDate.size(); i++) {
            SortModel sortModel = new SortModel(myDate.get(i).getName(), myDate.get(i).getSortLetters(), myDate.get(i).getBitmap(), myDate.get(i).getPhonenum(), 0);
            sortModel.setName(myDate.get(i).getName());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(myDate.get(i).getName());
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Empty text restores the full list, sorting SourceDateList itself. Otherwise a contact
     * matches when its name contains the text or its pinyin starts with it; for example, "ab"
     * keeps a name containing "ab" and also one whose pinyin begins "ab". Both checks are
     * case-sensitive.
     */
    private void filterData(String filterStr) {

        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Hands the matched list to the adapter in place of the one it was showing.
        adapter.updateListView(filterDateList);
    }

    /**
     * Sizes views in pixels from the screen width, scaled from a design width of 450 (750 for some
     * views), with integer division truncating. On a 1080 px screen the top bar is 1080*55/450 =
     * 132 px high and the return image 1080*49/450 = 117 px wide.
     */
    private void setviewhw() {
        int acwidth = getResources().getDisplayMetrics().widthPixels;
        setviewhw_lin(re_top, acwidth, acwidth * 55 / 450, 0, 0, 0, 0);
        re_top.setBackgroundResource(R.drawable.biankuangxnew);

        setviewhw_re(im_return, acwidth * 49 / 450, acwidth * 25 / 450, 0, acwidth * 15 / 450, 0, 0);
        im_return.setPadding(acwidth * 12 / 450, 0, acwidth * 12 / 450, 0);

        // The search row takes the width left of the return image and starts at a left margin
        // equal to that image's width.
        setviewhw_re(lin_input, acwidth - acwidth * 49 / 450, acwidth * 55 / 450, acwidth * 49 / 450, 0, 0, 0);

        setviewhw_lin(image_search, acwidth * 20 / 450, acwidth * 55 / 450, acwidth * 20 / 450, 0, 0, 0);

        // This margin is scaled by 750 while the size is scaled by 450.
        setviewhw_lin(mClearEditText, acwidth * 380 / 450, acwidth * 55 / 450, acwidth * 20 / 750, 0, 0, 0);

        // Empty-state image and divider, sized by the 750 scale.
        setviewhw_lin(imano, acwidth * 219 / 750, acwidth * 189 / 750, acwidth * 266 / 750, acwidth * 384 / 750, 0, acwidth * 60 / 750);
        setviewhw_lin(vno, acwidth * 16 / 750, acwidth * 4 / 750, acwidth * 367 / 750, acwidth * 20 / 750, 0, acwidth * 20 / 750);
    }

    /**
     * Only the return image's id is handled.
     */
    View.OnClickListener onc = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txl_imreturn:
                    finish();
                    overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen with the same animation as the return image;
        // repeats of a held key are not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            return false;
        }
        return false;
    }

    /**
     * The view's parent should be a LinearLayout, since these params carry the size and margins it
     * reads; setviewhw_re is the RelativeLayout counterpart.
     */
    private void setviewhw_lin(View view, int width, int heigh, int marleft, int martop, int marright, int marbot) {
        LinearLayout.LayoutParams valuePX = new LinearLayout.LayoutParams(width, heigh);
        valuePX.setMargins(marleft, martop, marright, marbot);
        view.setLayoutParams(valuePX);
    }

    private void setviewhw_re(View view, int width, int heigh, int marleft, int martop, int marright, int marbot) {
        RelativeLayout.LayoutParams valuePX = new RelativeLayout.LayoutParams(width, heigh);
        valuePX.setMargins(marleft, martop, marright, marbot);
        view.setLayoutParams(valuePX);
    }


}
