/*
 * Keeps a card-number field grouped with spaces while the user edits it. onTextChanged stores the
 * edit's start, removed length and inserted length on the edit text, and afterTextChanged reads
 * them back to decide whether to rebuild the spacing and where to put the cursor. The edit text's
 * isSpacePosition decides where spaces go.
 */
package com.netease.epay.sdk.view;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher{

        final ContentWithSpaceEditText editText;

        CardNumberWatcher(ContentWithSpaceEditText editText) {
            this.editText=editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editText.changeStart = start;
            editText.beforeCount = before;
            editText.changeCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s==null){
                return;
            }
            // True when the edit ended before the end of the text, so spaces after it may now be
            // misplaced.
            boolean isChanged=((editText.changeStart+ editText.changeCount)<s.length());
            boolean isDelete=false;//末尾输入正好到达空格位置
            if (!isChanged && editText.isSpacePosition(s.length())){
                isDelete=true;
            }
            if (isChanged || isDelete || editText.changeCount>1){//需要重新排列空格
                String source=s.toString().replace(" ","");
                StringBuilder stringBuilder =new StringBuilder();
                int blanks=0;//空格的个数
                for (int i=0;i<source.length();i++){
                    stringBuilder.append(source.substring(i, i+1));
                    // i+1+blanks is the length built so far, so i+2+blanks is the one-based
                    // position the next character would take; a space can be appended even after
                    // the last digit.
                    if (editText.isSpacePosition(i+2+blanks)){
                        stringBuilder.append(" ");
                        blanks++;
                    }
                }
                // Detaches editText.textWatcher so the replace below does not run it again in the
                // middle of the rewrite; it is attached again at the end.
                editText.removeTextChangedListener(editText.textWatcher);
                s.replace(0,s.length(),stringBuilder);
                if (!isChanged || editText.changeCount>1){
                    editText.setSelection((s.length()<= editText.maxLength?s.length(): editText.maxLength));
                }else {//光标需要特殊重置
                    if (editText.changeCount==0){//删除
                        // E.g. changeStart 5, beforeCount 1: position 5 is tested; the cursor goes
                        // to 4 if it is a space position, otherwise to 5 capped at the text
                        // length.
                        if (editText.isSpacePosition(editText.changeStart- editText.beforeCount+1)){//刚好在空格后
                            editText.setSelection((editText.changeStart- editText.beforeCount>0? editText.changeStart- editText.beforeCount: 0));
                        }else {//不在空格后
                            editText.setSelection((editText.changeStart- editText.beforeCount+1>s.length()? s.length(): editText.changeStart- editText.beforeCount+1));
                        }
                    }else {//修改
                        // E.g. changeStart 3, beforeCount 1, changeCount 1: position 3 is tested;
                        // the cursor goes to 4 (capped at the length) if it is a space position,
                        // otherwise to 3.
                        if (editText.isSpacePosition(editText.changeStart- editText.beforeCount+ editText.changeCount)){//修改后的内容在空格后面
                            editText.setSelection((editText.changeStart+ editText.changeCount- editText.beforeCount+1< s.length()? editText.changeStart+ editText.changeCount- editText.beforeCount+1:s.length()));
                        }else {//修改后的内容不在空格后面
                            editText.setSelection(editText.changeStart+ editText.changeCount- editText.beforeCount);
                        }
                    }
                }
                editText.addTextChangedListener(editText.textWatcher);
            }
        }
    }
