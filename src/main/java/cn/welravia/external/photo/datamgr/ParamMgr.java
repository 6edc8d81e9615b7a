/*
 * Stores the photo module's session parameters in shared preferences under fixed keys: city, phone
 * number, activity, category, photo type, share URL and a title visibility flag. Each value is
 * read back from preferences on every get, so a write is seen by any later reader. initParam
 * blanks most of these keys, and refreshParam writes a set supplied by its caller. getCityCode and
 * getCityName choose between the photo city and the platform city depending on whether an activity
 * id is stored. The collection and hot fragments read the phone number, activity id and title flag
 * from here.
 */
package cn.welravia.external.photo.datamgr;

import android.content.Context;

import com.qh.aixining.R;
import cn.welravia.external.photo.common.Constants;
import cn.welravia.wisdom.base.DataManager;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

public class ParamMgr extends DataManager {

    /**
     * Created when the class loads, so getInstance hands back this one object.
     */
    private static ParamMgr mInstance = new ParamMgr();

    public static ParamMgr getInstance() {
        if (mInstance == null) {
            mInstance = new ParamMgr();
        }
        return mInstance;
    }

    /**
     * Sets activity, subject, category, type, platform city and phone to empty strings and sets
     * the hide flag to false. The share URL and the photo city code and name are not touched, so
     * their old values survive.
     */
    public void initParam(Context context) {
        setActionCatagory(context, "");// 活动大分类
        setSubjectCode(context, "");// 专题id
        setActivityCode(context, "");// 活动id
        setPhotoType(context, "");// 分享类型
        setPlatFormCityCode(context, "");
        setPlatFormCityName(context, "");
        setPhoneNumber(context, "");
        hideTopTitle(context, false);
    }

    /**
     * Each argument goes to its own key, so the order of writes does not matter. Subject code,
     * photo city and the hide flag keep whatever they held before.
     */
    public void refreshParam(Context context, String cityCode, String cityName,
            String mobile, String activityId, String actionCatagory,
            String photoType, String shareUrl) {
        setPlatFormCityCode(context, cityCode);
        setPlatFormCityName(context, cityName);
        setPhoneNumber(context, mobile);
        setActivityCode(context, activityId);
        setActionCatagory(context, actionCatagory);
        setPhotoType(context, photoType);
        setPhotoShareUrl(context, shareUrl);
    }

    /**
     * Built from the same resources as Config.SDCARD_PHOTO_SHARE but computed on every call, so it
     * does not depend on Config.init having run.
     */
    public String getPhotoSavePath(Context context) {
        return SdCardTool.getSdcardDir()
                + context.getString(R.string.sdcard_photo_root)
                + context.getString(R.string.sdcard_photo_share);
    }

    /**
     * A stored true means the top title is hidden.
     */
    public void hideTopTitle(Context context, boolean isHide) {
        SharedPreferencesUtil.setBoolean(context, "k_show_top", isHide);
    }

    public Boolean isHideTopTitle(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "k_show_top");
    }

    /**
     * With no activity id the photo city code is preferred; with an activity id the platform code
     * is used. Either way an empty result falls back to the platform code. For example, an empty
     * activity id, an empty photo code and a platform code of "X" return "X".
     */
    public String getCityCode(Context context) {
        String cityCode = "";
        if (StringUtil.isEmpty(getActivityCode(context))) {
            // 分享
            cityCode = getPhotoCityCode(context);
        } else {
            // 活动
            cityCode = getPlatFormCityCode(context);
        }
        if (StringUtil.isEmpty(cityCode)) {
            cityCode = getPlatFormCityCode(context);
        }
        return cityCode;
    }

    /**
     * Uses the same selection and fallback as getCityCode, applied to the name keys.
     */
    public String getCityName(Context context) {
        String name = "";
        if (StringUtil.isEmpty(getActivityCode(context))) {
            // 分享
            name = getPhotoCityName(context);
        } else {
            // 活动
            name = getPlatFormCityName(context);
        }
        if (StringUtil.isEmpty(name)) {
            name = getPlatFormCityName(context);
        }
        return name;
    }

    public void setPhoneNumber(Context context, String mobile) {
        SharedPreferencesUtil.setValue(context, "k_mobile", mobile);
    }

    public String getPhoneNumber(Context context) {
        return SharedPreferencesUtil.getValue(context, "k_mobile");
    }

    /**
     * 设置分享地址
     * 
     * @param context
     * @param shareUrl
     */
    public void setPhotoShareUrl(Context context, String shareUrl) {
        SharedPreferencesUtil.setValue(context, "k_share_url", shareUrl);
    }

    /**
     * An empty or missing stored URL falls back to the server root URL with "readilyShare.shtml"
     * appended.
     */
    public String getPhotoShareUrl(Context context) {
        String url = SharedPreferencesUtil.getValue(context, "k_share_url");
        if (StringUtil.isEmpty(url)) {
            url = Constants.GET_SERVER_ROOT_URL() + "readilyShare.shtml";
        }
        return url;
    }

    /**
     * 获取分享活动大类
     * 
     * @param context
     */
    public String getActionCatagory(Context context) {
        return SharedPreferencesUtil.getValue(context,
                "k_photo_action_catagory");
    }

    public void setActionCatagory(Context context, String actionCatagory) {
        SharedPreferencesUtil.setValue(context,
                "k_photo_action_catagory", actionCatagory);
    }

    /**
     * 设置分享的地市code
     * 
     * @param context
     * @param photoCityCode
     */
    public void setPhotoCityCode(Context context, String photoCityCode) {
        // Only this setter writes this key, because neither initParam nor refreshParam sets the
        // photo city.
        SharedPreferencesUtil.setValue(context, "k_photo_city_code",
                photoCityCode);
    }

    public String getPhotoCityCode(Context context) {
        return SharedPreferencesUtil.getValue(context,
                "k_photo_city_code");
    }

    /**
     * 获取分享的地市名称
     * 
     * @param context
     */
    public String getPhotoCityName(Context context) {
        return SharedPreferencesUtil.getValue(context,
                "k_photo_city_name");
    }

    public void setPhotoCityName(Context context, String photoCityName) {
        SharedPreferencesUtil.setValue(context, "k_photo_city_name",
                photoCityName);
    }

    /**
     * 设置单次分享活动的平台参数code
     * 
     * @param context
     */
    public void setPlatFormCityCode(Context context, String platCityCode) {
        SharedPreferencesUtil.setValue(context,
                "k_platform_city_code", platCityCode);
    }

    public String getPlatFormCityCode(Context context) {
        return SharedPreferencesUtil.getValue(context,
                "k_platform_city_code");
    }

    /**
     * 获取单次分享活动的平台参数地市名称
     * 
     * @param context
     * @return
     */
    public String getPlatFormCityName(Context context) {
        return SharedPreferencesUtil.getValue(context,
                "k_platform_city_name");
    }

    public void setPlatFormCityName(Context context, String platCityName) {
        SharedPreferencesUtil.setValue(context, "k_platform_city_name",
                platCityName);
    }

    /**
     * 设置单次分享活动的平台参数活动id
     * 
     * @param context
     */
    public void setActivityCode(Context context, String activityId) {
        // Whether this value is empty switches getCityCode and getCityName between the photo and
        // platform values. It also decides whether PhotoCollectFragment shows its title bar.
        SharedPreferencesUtil.setValue(context, "k_activity_id",
                activityId);
    }

    public String getActivityCode(Context context) {
        return SharedPreferencesUtil.getValue(context, "k_activity_id");
    }

    /**
     * 设置单次分享活动的平台参数专题id
     * 
     * @param context
     */
    public void setSubjectCode(Context context, String subjectId) {
        SharedPreferencesUtil.setValue(context, "k_subject_id",
                subjectId);
    }

    public String getSubjectCode(Context context) {
        return SharedPreferencesUtil.getValue(context, "k_subject_id");
    }

    /**
     * 获取单次分享活动的平台参数分享类型
     * 
     * @param context
     */
    public String getPhotoType(Context context) {
        return SharedPreferencesUtil.getValue(context, "k_photo_type");
    }

    public void setPhotoType(Context context, String photoType) {
        SharedPreferencesUtil.setValue(context, "k_photo_type",
                photoType);
    }

}
