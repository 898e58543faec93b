/*
 * Builds a vertical list with two fixed grey headers, each followed by a divider, and inserts one
 * tappable bank row per card between the first divider and the second header. bindBankCards
 * rebuilds the rows and their check icons. One CardTypeClickListener is shared by all rows; it
 * moves the check mark through updateChecked and selectedIndex and reports the choice to the
 * CardTypeSelectListener.
 */
package com.netease.epay.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardType;
import com.netease.epay.sdk.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 银行卡列表：包括"卡类型"以及具体银行类型
 */
public class CardTypeLayout extends LinearLayout{

    CardTypeSelectListener listener;
    private View.OnClickListener itemClickListener=new CardTypeClickListener(this);
    private final LayoutParams itemParams=new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Check icons in row order, so entry i belongs to the row tagged i under TAG_KEY.
     */
    private List checkIcons=new ArrayList(5);
    /**
     * Index of the checked row; bindBankCards and CardTypeClickListener both read and write it.
     */
    int selectedIndex=0;
    /**
     * setTag(int, Object) needs an application resource id as its key, which a layout id is.
     */
    static final int TAG_KEY=R.layout.epaysdk_item_bank_card;

    public CardTypeLayout(Context context) {
        this(context,null);
    }

    public CardTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView cardTypeTitle=createTextView("卡类型", context);
        TextView bankTitle=createTextView("卡片所属银行或卡组织", context);
        addView(cardTypeTitle,itemParams);
        LinearLayout.LayoutParams dividerParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
        addView(createDivider(context),dividerParams);
        addView(bankTitle,itemParams);
        addView(createDivider(context),dividerParams);
    }
    private View createDivider(Context context){
        View divider=new View(context);
        divider.setBackgroundResource(R.color.divier_color);
        return divider;
    }
    private TextView createTextView(String title,Context context){
        TextView textView=new TextView(context);
        int padding= DensityUtil.dp2px(context,15);
        textView.setPadding(padding,padding,padding,padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setBackgroundResource(R.color.common_bg);
        textView.setText(title);
        return textView;
    }

    /**
     * Reads the old selectedIndex, so callers update selectedIndex only after this call. An old
     * index past a shorter rebound list has no icon to hide; any other exception is ignored.
     */
    void updateChecked(int index){
        try {
            if (selectedIndex<checkIcons.size()) ((View)checkIcons.get(selectedIndex)).setVisibility(GONE);
            ((View)checkIcons.get(index)).setVisibility(VISIBLE);
        }catch (Exception exc){
        }
    }

    /**
     * 更新银行卡列表
     * @param posStart 初始选中项的索引
     */
    public void bindBankCards(Context context, List bankCards, int posStart){
        int childCount=getChildCount();
        // Four children are the fixed headers and dividers; any extra children are rows from an
        // earlier bind, and they are removed starting at index 2.
        if (childCount>2+2){
            childCount-=2+2;
            removeViews(2, childCount);
        }
        checkIcons.clear();
        int index=0;
        for (Iterator iterator=bankCards.iterator();iterator.hasNext();){
            BankCardType card=(BankCardType) iterator.next();
            // Null cards are skipped without using up an index, so posStart counts only non-null
            // cards.
            if (card!=null){
                // With a null root, the row gets its layout params from itemParams when it is
                // added.
                View itemBankCard=inflate(context, R.layout.epaysdk_item_choose_bank,null);
                ((RelativeLayout.LayoutParams)itemBankCard.findViewById(R.id.v_divier).getLayoutParams()).leftMargin=0;
                View checkIcon=itemBankCard.findViewById(R.id.iv_item_cards_checked);
                if (index!=posStart) {
                    checkIcon.setVisibility(GONE);
                } else {
                    checkIcon.setVisibility(VISIBLE);
                    // The listener hears of the initial selection only if it was set before this
                    // call; if no card matches posStart, selectedIndex keeps its old value.
                    if (listener!=null){
                        listener.onItemSelected(posStart,card);
                    }
                    selectedIndex=posStart;
                }
                checkIcons.add(checkIcon);
                ((TextView)itemBankCard.findViewById(R.id.tv_bank_name)).setText(card.bankName);
                // Inserting at index+2 puts each row after the first header and divider and ahead
                // of the second header.
                addView(itemBankCard, index+2,itemParams);
                itemBankCard.setClickable(true);
                // The default tag carries the card that is passed to the listener, and the keyed
                // tag carries the row index.
                itemBankCard.setTag(card);
                itemBankCard.setTag(TAG_KEY,index);
                itemBankCard.setOnClickListener(itemClickListener);
                index++;
            }
        }
    }

    public void setOnItemSelectedListener(CardTypeSelectListener onItemSelectedListener){
        listener=onItemSelectedListener;
    }
}
