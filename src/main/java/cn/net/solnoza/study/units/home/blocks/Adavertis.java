/*
 * Fills the home banner block from the advertising data. It sizes the banner to the screen width,
 * keeps only ads for the user's subject group, and rebuilds the carousel only when the list of
 * image URLs differs from the one shown last time. oldBanner holds that last list between calls,
 * compare decides whether anything changed, and BannerViewHolder draws each page from its image
 * URL. setUI returns true only when the banner was reconfigured during that call.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.ADBannerBean;
import cn.net.solnoza.study.units.home.adapter.HomeHolder;
import cn.net.solnoza.study.units.home.widght.MZBannerView;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Adavertis {
    public MZBannerView banner;
    private LinearLayout ll_view;
    /**
     * Last list applied to the banner; null until the first setUI call that finds banner data.
     */
    public List<ADBannerBean> oldBanner = null;
    
    public boolean setUI(BaseViewHolder item, final Activity context) {
        banner = item.getView(R.id.banner);
        ll_view = item.getView(R.id.ll_view);
        // Keeps the banner at a 345:150 aspect ratio. For example, a 1080 px wide display gives
        // scala of about 2.3 and a height of about 469 px.
        float scala = DensityUtil.dp2px(context, 345) * 1.0f / DensityUtil.dp2px(context, 150);
        float bannerHeight = context.getWindowManager().getDefaultDisplay().getWidth() / scala;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
        lp.height = (int) bannerHeight;
        banner.setLayoutParams(lp);
        Pdu.dp.get("p.user.setting.area");
        boolean visiable = false;
        final JSONObject banners = Pdu.dp.getJsonObject("p.advertising.home_banner");
        if (banners != null) {
            String userSubjectGroup = Pdu.dp.get("p.user.setting.subjectgroup");
            final List<ADBannerBean> finalBannerDatas = banners.getJSONArray("datas").toJavaList(ADBannerBean.class);
            for (int i = 0; i < finalBannerDatas.size(); i++) {
                // Stepping i back after a removal makes the next pass test the item that shifted
                // into slot i.
                if (!userSubjectGroup.equals(finalBannerDatas.get(i).sg_key)) {
                    finalBannerDatas.remove(i);
                    i--;
                }
            }
            if (oldBanner == null) {
                oldBanner = new ArrayList<>();
            }
            // When the filtered list has the same images in the same order as before, the banner
            // is left untouched and the method returns false.
            if (!compare(finalBannerDatas, oldBanner)) {
                visiable = true;
                oldBanner = finalBannerDatas;
                if (finalBannerDatas.size() > 0) {
                    List<String> bannerDatas = new ArrayList<>();
                    for (int i = 0; i < finalBannerDatas.size(); i++) {
                        bannerDatas.add(finalBannerDatas.get(i).home_img);
                    }
                    banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {
                            // Positions match finalBannerDatas because the pages are built from it
                            // in the same order.
                            ADBannerBean bean = finalBannerDatas.get(position);
                            if (bean.click != null) {
                                String cmdType = bean.click.cmdType;
                                String pageKey = bean.click.param.unitKey;
                                String title = bean.click.param.action;
                                // The unit key, the options and the action title are packed into
                                // the JSON parameter for the click command.
                                String param = CommonUtil.genClickEventJson(pageKey, bean.click.param.options, title);
                                
                                Pdu.cmd.run(context, cmdType, param);
                            }
                        }
                    });
                    // A single image neither loops nor shows page dots; two or more images loop
                    // every 6000 ms with dot indicators.
                    if (bannerDatas.size() == 1) {
                        banner.CanLoop(false);
                        banner.setIndicatorVisible(false);
                    } else {
                        banner.CanLoop(true);
                        banner.setDelayedTime(6000);
                        banner.setIndicatorRes(R.drawable.banner_point_normal, R.drawable.banner_point_focus);
                        banner.setIndicatorVisible(true);
                    }
                    banner.setVisibility(View.VISIBLE);
                    banner.setPages(bannerDatas, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    
                    // Pausing before start restarts autoplay for the new pages.
                    banner.pause();
                    banner.start();
                    
                    
                } else {
                    visiable = false;
                    banner.setVisibility(View.GONE);
                }
            }
            // Container visibility follows whether any ad remains after filtering, even when the
            // banner itself was not rebuilt.
            CommonUtil.setRvVisibility(finalBannerDatas.size() > 0, ll_view);
        }
        
        return visiable;
    }
    
    /**
     * Compares two banner lists by their image URLs.
     */
    public static boolean compare(List<ADBannerBean> dataOne, List<ADBannerBean> dataTwo) {
        // Order matters: lists with the same URLs in a different order count as different. A size
        // mismatch returns false at once.
        if (dataOne.size() != dataTwo.size()) {
            return false;
        }
        for (int i = 0; i < dataOne.size(); i++) {
            if (!dataOne.get(i).home_img.equals(dataTwo.get(i).home_img)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Page holder for MZBannerView. createView runs first and keeps the ImageView, and onBind then
     * loads the page's URL into it.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }
        
        @Override
        public void onBind(Context context, int position, String data) {
            // Loads through the application context rather than the page's context.
            Glide.with(SkbApp.getmContext()).load(data).into(mImageView);
        }
    }
    
    public boolean setUI(HomeHolder.AdvertisViewHolder item, Activity activity) {
        return true;
    }
}
