/*
 * Fills each row with a partner's login name formatted as a phone number and its registration
 * date, and routes taps on the phone area to the item-child click listener.
 */
package com.galbevo.pos.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.commonbase.adapter.HcBaseQuickAdapter;
import com.galbevo.commonbase.entity.PartnerInfoBean;
import com.galbevo.commonbase.util.MoneyFormatUtil;
import com.galbevo.pos.R;

public class PotentialListAdapter extends HcBaseQuickAdapter<PartnerInfoBean, BaseViewHolder> {
    public PotentialListAdapter() {
        super(R.layout.pos_item_customer_phone);
    }

    @Override
    public void convert(BaseViewHolder holder, PartnerInfoBean item) {
        holder.setText(R.id.tv_phone, MoneyFormatUtil.formatPhone(item.getLoginName()));
        // Only the first ten characters of createDate are shown; a null value or one shorter than
        // ten characters throws.
        holder.setText(R.id.tvRegTime,"注册时间 "+item.getCreateDate().substring(0,10));
        holder.addOnClickListener(R.id.flPhone);
    }
}
