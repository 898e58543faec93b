/*
 * List adapter that shows each bank card as bank name, card type name and tail number. A check
 * icon marks the row whose index equals selectedIndex. Rows are recycled through a
 * BankCardViewHolder stored in each row's tag.
 */
package com.netease.epay.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.epay.sdk.R;
import com.netease.epay.sdk.model.BankCardInfo;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList bankCards;

	/**
	 * Callers set this directly, and it is not range-checked. Changing it redraws nothing until
	 * the list is refreshed.
	 */
	public int selectedIndex = 0; // record current selection

	public BankCardAdapter(Context context, ArrayList bankCards) {

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.bankCards = bankCards;

	}

	public String formatCardInfo(BankCardInfo bankCard) {
		if (bankCard != null) {
			// For example, bank "A", type name "B" and tail "1234" give "A B (尾号1234)".
			return bankCard.bankName + ' ' + BankCardInfo.getCardTypeName(bankCard.cardType) + " (尾号"
					+ bankCard.tailNumber + ")";
		} else {
			return "";
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return bankCards != null ? bankCards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only the upper bound is checked, so a position past the end yields null.
		if (bankCards != null && bankCards.size() > position)
			return bankCards.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardInfo card = null;
		if (bankCards != null) {
			card = (BankCardInfo) bankCards.get(position);
		}

		// When the list element is null, convertView is returned untouched.
		if (card != null) {

			BankCardViewHolder holder;
			if (convertView == null) {
				holder = new BankCardViewHolder(this);
				convertView = inflater.inflate(R.layout.epaysdk_item_bank_card, null);

				holder.cardInfo = convertView.findViewById(R.id.tv_item_cards_card_info);
				holder.checkIcon = convertView.findViewById(R.id.iv_item_cards_checked);

				convertView.setTag(holder);

			} else {
				holder = (BankCardViewHolder) convertView.getTag();
			}

			String cardInfo = formatCardInfo(card);

			holder.cardInfo.setText(cardInfo);
			// Other rows must be set to GONE because a recycled row may still show the icon from
			// an earlier position.
			if (selectedIndex == position) {
				holder.checkIcon.setVisibility(View.VISIBLE);

			} else {
				holder.checkIcon.setVisibility(View.GONE);

			}

		}

		return convertView;
	}

}
