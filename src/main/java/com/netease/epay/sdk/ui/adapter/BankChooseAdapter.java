/*
 * Single-choice list of banks. setCards replaces the data and clears the selection, and
 * setSelectedPosition marks one row and refreshes the list. getView shows each bank name with a
 * check icon on the selected row. Because cards starts as null, setCards has to run before
 * setSelectedPosition or getView.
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

public class BankChooseAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList cards = null;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedPosition = -1;

	public BankChooseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * @param position the selectedPosition to set
	 */
	public void setSelectedPosition(int position) {
		// The same position does nothing. An out-of-range value keeps the old selection but still
		// refreshes; with 3 cards, for example, 5 leaves the previous choice in place.
		if (selectedPosition != position) {
			if (cards.size() > position && position >= 0) {
				this.selectedPosition = position;
			}
			
			this.notifyDataSetChanged();
		}
	}

	/**
	 * @param cards the cards to set
	 */
	public void setCards(ArrayList cards) {
		// A null argument becomes an empty list, so later size() calls are made on a real list.
		this.cards = cards == null ? new ArrayList(5) : cards;
		// The selection resets because old indices may not match the new list. No refresh is
		// triggered here.
		this.selectedPosition = -1;
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		if (cards != null && cards.size() > position)
			return cards.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseBankViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.epaysdk_item_choose_bank, null);
			holder = new ChooseBankViewHolder(this);
			holder.bankName = convertView.findViewById(R.id.tv_bank_name);
			holder.checkIcon = convertView.findViewById(R.id.iv_item_cards_checked);
			convertView.setTag(holder);
		} else {
			holder = (ChooseBankViewHolder) convertView.getTag();
		}
		BankCardInfo bankCardInfo = (BankCardInfo) cards.get(position);
		holder.bankName.setText(bankCardInfo.bankName);
		if (position == selectedPosition) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			// Recycled rows may carry a visible icon, so rows that are not selected hide it again.
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
