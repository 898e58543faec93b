/*
 * Handles taps on the bank rows built by CardTypeLayout, moving the check mark and notifying the
 * layout's listener.
 */
package com.netease.epay.sdk.view;

import android.view.View;

class CardTypeClickListener implements View.OnClickListener{

    final CardTypeLayout cardTypeView;
    CardTypeClickListener(CardTypeLayout cardTypeView) {
        this.cardTypeView=cardTypeView;
    }

    @Override
    public void onClick(View v) {
        if (null!=v.getTag(CardTypeLayout.TAG_KEY) && (v.getTag(CardTypeLayout.TAG_KEY) instanceof Integer)){
            int posIndex= (int) v.getTag(CardTypeLayout.TAG_KEY);
            if (cardTypeView.selectedIndex==posIndex){
                return;
            }
            // Must run before selectedIndex is updated, because it hides the icon at the old
            // index; the listener then gets the row index and the row's card tag.
            cardTypeView.updateChecked(posIndex);
            cardTypeView.selectedIndex=posIndex;
            if (cardTypeView.listener!=null){
                cardTypeView.listener.onItemSelected(posIndex,v.getTag());
            }
        }
    }
}
