/*
 * Builds a dialog with a card-type row above a bank list; picking a type swaps the list's banks
 * and restores that type's checked bank. The card types come from the hosting
 * AddCardFirstActivity, starting at index 0.
 */
package com.netease.epay.sdk.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.epay.sdk.model.BankGroup;
import com.netease.epay.sdk.ui.activity.AddCardFirstActivity;
import com.netease.epay.sdk.ui.adapter.BankChooseAdapter;
import com.netease.epay.sdk.view.CardTypeLayout;
import com.netease.epay.sdk.view.CardTypeSelectListener;

/**
 * The supported banks of the add-card screen: the card types (CardTypeLayout) above the banks of
 * the chosen type (BankChooseAdapter), with the bank chosen last time checked.
 */
public class ChooseBankFragment extends DialogFragment implements CardTypeSelectListener {
    BankChooseAdapter adapter;
    CardTypeLayout cardTypes;

    public static ChooseBankFragment newInstance(String title) {
        ChooseBankFragment fragment = new ChooseBankFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        cardTypes = new CardTypeLayout(getActivity());
        ListView banks = new ListView(getActivity());
        adapter = new BankChooseAdapter(getActivity());
        banks.setAdapter(adapter);
        content.addView(cardTypes);
        content.addView(banks);
        // The listener is set before bindBankCards, so a selection reported during binding already
        // reaches the adapter.
        cardTypes.setOnItemSelectedListener(this);
        // Casting the host means the fragment works only inside AddCardFirstActivity; any other
        // host throws ClassCastException.
        cardTypes.bindBankCards(getActivity(), ((AddCardFirstActivity) getActivity()).bankGroups, 0);
        // The button has no listener, so it only closes the dialog and the choice is just viewed.
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString("title"))
                .setView(content).setPositiveButton("知道了", null).create();
    }

    @Override
    public void onItemSelected(int index, Object item) {
        // The item must be a BankGroup; its cards fill the list.
        BankGroup group = (BankGroup) item;
        adapter.setCards(group.cards);
        // selectedIndex marks the bank last chosen in this group, and the list redraws once after
        // both the cards and the selection are set.
        adapter.setSelectedPosition(group.selectedIndex);
        adapter.notifyDataSetChanged();
    }
}
