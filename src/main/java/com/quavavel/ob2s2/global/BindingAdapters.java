/*
 * Static helpers that write values into views: money, chip-count and game-total formatting, chip
 * styling by style code, income labels, Glide image loading and visibility. loadPokerChip,
 * setExcessText, setMoneyTextStyle and setIncomeTypeStr return without touching the view when
 * given null.
 */
package com.quavavel.ob2s2.global;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import com.quavavel.ob2s2.data.dto.IncomeListDto;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.GlideApp;
import com.example.obs.applibrary.util.GlideRequest;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.Locale;

public class BindingAdapters {

    /**
     * 判断是否为小数
     *
     * @param money 金额
     * @return 是否为小数
     */
    public static boolean isBigDecimal(String money) {
        // Truncates toward zero and compares: "12.50" gives 12.5 - 12 = 0.5, so true, while "3.00"
        // gives false. A null or non-numeric string throws.
        double amount = Double.parseDouble(money);
        double whole = amount;
        whole = (int) whole;
        return amount - whole != 0;
    }

    /**
     * @param iv         加载图片控件
     * @param url        加载地址
     * @param error      错误图
     */
    public static void loadImage(ImageView iv, String url,
                                 Drawable error, boolean isBorder) {
        // error is applied only when it is given; isBorder crops the image to a circle and shows
        // default_pic while loading.
        GlideRequest<Drawable> request = GlideApp.with(iv).load(url);
        if (error != null) {
            request.error(error);
        }
        if (isBorder) {
            request.apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.default_pic);
        }
        request.into(iv);
    }

    public static void loadPokerChip(TextView view, PlayerPokerChipEntity entity) {
        if (entity==null){
            return;
        }
        // Whole values are shown without a fraction: 5.0 becomes "5", while 2.5 stays "2.5".
        int pokerChipNumInt = (int)entity.getPokerChipNum();
        if (entity.getPokerChipNum() - pokerChipNumInt==0){
            view.setText(""+pokerChipNumInt);
        }else {
            view.setText(""+entity.getPokerChipNum());
        }
        // Style codes 0 to 7 each set their own text style and background; any other code keeps
        // the view's earlier style, which matters for recycled views.
        switch (entity.getPokerStyle()){
            case 0:
                view.setTextAppearance(view.getContext(),R.style.poker_chip_blue);
                view.setBackgroundResource(R.mipmap.poker_chip_blue);
                break;
            case 1:
                view.setTextAppearance(view.getContext(),R.style.poker_chip_brown);
                view.setBackgroundResource(R.mipmap.poker_chip_brown);
                break;
            case 2:
                view.setTextAppearance(view.getContext(),R.style.poker_chip_purple);
                view.setBackgroundResource(R.mipmap.poker_chip_purple);
                break;
            case 3:
                view.setTextAppearance(view.getContext(),R.style.poker_chip0);
                view.setBackgroundResource(R.mipmap.poker_chip0);
                break;
            case 4:
                view.setTextAppearance(view.getContext(),R.style.poker_chip_yellow);
                view.setBackgroundResource(R.mipmap.poker_chip_yellow);
                break;
            case 5:
                view.setTextAppearance(view.getContext(),R.style.poker_chip_green);
                view.setBackgroundResource(R.mipmap.poker_chip_green);
                break;
            case 6:
                view.setTextAppearance(view.getContext(),R.style.poker_chip6);
                view.setBackgroundResource(R.mipmap.poker_chip6);
                break;
            case 7:
                view.setTextAppearance(view.getContext(),R.style.poker_chip7);
                view.setBackgroundResource(R.mipmap.poker_chip7);
                break;
        }
    }

    /**
     * Only text is used; it is passed through FormatUtils.formatMoney.
     */
    public static void setExcessText(TextView view,String text,boolean ifUnbundling) {
        if (text==null){
            return;
        }
        view.setText(FormatUtils.formatMoney(text));
    }

    public static void setMoneyTextStyle(TextView view, String money, String starAppend) {
        if (money == null) return;
        try {
            // Locale.US forces a dot separator so that indexOf(".") finds it. Money 1234.5 with
            // prefix + gives +1234.50, and .50 is drawn at 85% size. A non-numeric amount is
            // printed and leaves the view unchanged.
            String moneyFormat =(TextUtils.isEmpty(starAppend) ?"" : starAppend)+ String.format(Locale.US, "%.2f", Double.parseDouble(money));
            SpannableString spannable = new SpannableString(moneyFormat + "");
            spannable.setSpan(new RelativeSizeSpan(0.85f), moneyFormat.indexOf("."), moneyFormat.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(spannable);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static void setGameAmount(TextView view,float price,int  total) {
        // The product is a float: price 2.5 with total 3 shows 7.5, and price 2 with total 3 gives
        // 6.0, shown as 6.
        float amount = price*total;
        int amountInt = (int)amount;
        if (amount-amountInt==0){
            view.setText(""+amountInt);
        }else {
            view.setText(""+amount);
        }
    }

    public static void setIncomeTypeStr(TextView view,IncomeListDto.ListBean incomeBean) {
        if (incomeBean==null){
            return;
        }
        StringBuffer buffer = new StringBuffer();
        String incomeType = incomeBean.getIncomeType();
        String time = incomeBean.getInsertDt();
        if (incomeType!=null) {
            // Codes 1 to 4 each pick their own label, and 5 or any other code shows the other
            // label. A null type adds no label, and the time is appended directly, with no
            // separator.
            switch (incomeType) {
                case "1":
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_subscription));
                    break;
                case "2":
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_gift_1));
                    break;
                case "3":
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_promotional_commission));
                    break;
                case "4":
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_withdraw));
                    break;
                case "5":
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_other));
                    break;
                default:
                    buffer.append(ResourceUtils.getInstance().getString(R.string.format_other));
                    break;
            }
        }
        if (time!=null){buffer.append(time);}
        view.setText(buffer.toString());
    }

    public static void visibleOrGone(View view, boolean visible){
        // GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


}
