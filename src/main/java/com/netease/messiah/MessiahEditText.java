/*
 * Runs two kinds of native-driven text entry for an Android activity: a dialog docked near the
 * keyboard when no box size is given, and an edit box at given screen coordinates inside a
 * full-screen translucent dialog. A global-layout listener on the activity's root view works out
 * the soft keyboard's height from the visible display frame. It reports that height through the
 * native OnHeightChanged callback, moves whichever input is open, and tears the input down when
 * the height falls to zero. Text edits, editor actions and closes reach native code through
 * OnTextChanged and OnInputFinish. initialize must run before getInstance returns this object, and
 * most view work is posted to the UI thread after some fields are set on the caller's thread.
 */
package com.netease.messiah;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MessiahEditText {
    static {
        // The native libraries load once, when the class is first initialised, so they are in
        // place before any native method below can be called.
        System.loadLibrary("fmodex");
        System.loadLibrary("fmodevent");
        System.loadLibrary("Game");
    }
    /**
     * Set only by initialize; until then getInstance returns null.
     */
    public static MessiahEditText instance;
    private final Platform mPlatform;

    /**
     * Static, so the most recently constructed instance's activity is the one every instance uses.
     */
    private static Activity m_activity;
    private AlertDialog mInputViewDialog=null;
    private MessiahEditBox mEditText=null;
    private Dialog mEditTextDialog=null;
    private View mEditTextView=null;
    private ViewGroup mEditTextViewGroup=null;
    /**
     * mEditTextDH and mEditTextTop are copied from createEditBox's dh and y and are read only by
     * the relayout step in the layout listener.
     */
    private int mEditTextDH=0;
    private int mEditTextTop=0;
    /**
     * Updated on every layout pass that gives a non-negative height, including zero, so they hold
     * the last visible frame's horizontal edges.
     */
    private int mKeyboardLeft = 0;
    private int mKeyboardRight = 0;
    private boolean mEditTextRelayout = false;
    /**
     * Raised while relayout detaches and re-adds the box, so a zero height seen in between does
     * not close the box.
     */
    private boolean mIgnoreHeightChange = false;
    private FrameLayout.LayoutParams mLayoutParams = null;

    /**
     * Static state shared by both input paths: -1 means a listener was just attached and no height
     * has been accepted yet, 0 means closed or no keyboard, and a positive value is the last
     * accepted keyboard height in pixels.
     */
    private static int mInputViewHeight=0;
    /**
     * The largest height accepted so far; no shown code resets it, and only one device model reads
     * it.
     */
    private static int mMaxInputViewHeight=0;

    private ViewTreeObserver.OnGlobalLayoutListener listener = null;
    private EditText editText;
    private RelativeLayout linearLayout;
    private View mView;

    /**
     * The height is reset to -1 even when a listener already exists, and the early return keeps a
     * second listener from being registered.
     */
    private void addOnGlobalLayoutListener(){
        mInputViewHeight=-1;
        if(listener!=null) return;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                View view=m_activity.getWindow().peekDecorView().getRootView();
                view.getWindowVisibleDisplayFrame(r);
                // The keyboard height is the root height minus the visible frame height: for
                // example, a root of 2400 and a visible frame of 1500 give h = 900, and equal
                // heights give 0.
                int screenHeight = view.getRootView().getHeight();
                int h=screenHeight-r.height();
                //Pixel4a/pixel 5：h在(0,44]之间时视为软键盘已收起，高度应为0
                if (Build.MODEL.equals("Pixel 4a") || Build.MODEL.equals("Pixel 5")) {
                    if (h > 0 && h <= 44) {
                        //如果之前inputViewHeight大于当前高度，则认为h=0
                        if (mInputViewHeight > h) {
                            h = 0;
                        }
                    }
                } else if (Build.MODEL.equals("V2056A")) {
                    // 只有在mInputViewHeight=-1且h=0时，使用记录的最大高度
                    if (mInputViewHeight == -1 && h == 0 && mMaxInputViewHeight > 0) {
                        // 选取软件盘拉起时的最大高度
                        h = mMaxInputViewHeight;
                    }
                }
                // Negative heights are skipped entirely, so the stored keyboard edges only change
                // on a usable pass.
                if (h >= 0) {
                    mKeyboardLeft = r.left;
                    mKeyboardRight = r.right;
                }
                if(h != mInputViewHeight && h>=0){
                    if(mIgnoreHeightChange && h == 0) return;
                    // Trace: while the stored height is -1, a pass with h = 30 returns here and
                    // leaves -1 in place, so later passes are still compared against -1. Once 900
                    // has been stored, a later 30 is accepted.
                    if(mInputViewHeight<=0 && h<50) return;     // 忽略小于50的初始高度
                    mInputViewHeight = h;
                    // The maximum is raised before the zero and non-zero branches, so a height
                    // that closes the input never lowers it.
                    if(mInputViewHeight>mMaxInputViewHeight)
                        mMaxInputViewHeight=mInputViewHeight;
                    // A zero height means the keyboard is gone. Native code gets finish=true, the
                    // listener is detached, and the open edit box is closed, or else the input view
                    // is cancelled, which also fires its cancel listener.
                    if(h==0){
                        MessiahEditText.OnHeightChanged(h, true);
                        removeOnGlobalLayoutListener();
                        if(mEditText!=null) closeEditBox();
                        else if(mInputViewDialog!=null) mInputViewDialog.cancel();
                    }else{
                        if (mEditText == null) {
                            // With no edit box open, the docked dialog is the open input, and its
                            // window is moved above the keyboard.
                            Window window = mInputViewDialog.getWindow();
                            WindowManager.LayoutParams wl = window.getAttributes();
                            // A negative y, such as the -10000 that showInputView sets when the
                            // dialog is not docked at the bottom, is left as it is.
                            if(wl.y>=0){
                                linearLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Example: screen 2400, keyboard 900, measured layout 120, frame
                                // top 0 give y = 2400 - 900 - 240 + 0 = 1260. A negative result
                                // leaves the window where it was.
                                int y = screenHeight-h-linearLayout.getMeasuredHeight()*2+r.top;
                                if(y>=0){
                                    wl.y = y;
                                    window.setAttributes(wl);
                                }
                            }
                        } else {
                            if (mEditTextRelayout) {
                                // 重新排版期间忽略高度变为0的通知
                                mIgnoreHeightChange = true;

                                // Both views are detached before they are added again, because
                                // Android throws IllegalStateException when a view that already
                                // has a parent is added.
                                ViewGroup boxParent = (ViewGroup) mEditText.getParent();
                                if (boxParent != null) {
                                    boxParent.removeView(mEditText);
                                }
                                ViewGroup viewParent = (ViewGroup) mEditTextView.getParent();
                                if (viewParent != null) {
                                    viewParent.removeView(mEditTextView);
                                }

                                // Example: top 1600, dh 40, keyboard 900 and params height 120
                                // give y = 660 and topMargin = 1600 - 30 - 940 = 630. A negative y
                                // pins the box to -height/4, which is minus half the requested box
                                // height.
                                int y = mEditTextTop-(mEditTextDH+h);
                                if (y < 0) {
                                    mLayoutParams.topMargin = -mLayoutParams.height/4;
                                } else {
                                    mLayoutParams.topMargin = mEditTextTop - mLayoutParams.height/4 - (mEditTextDH+h);
                                }

                                mEditTextViewGroup.addView(mEditText, mLayoutParams);
                                mEditTextDialog.setContentView(mEditTextView, mLayoutParams);

                                mEditText.requestFocus();

                                mIgnoreHeightChange = false;
                            }
                        }
                        // The height is reported with finish false only after any repositioning is
                        // done.
                        MessiahEditText.OnHeightChanged(h, false);
                    }
                }
            }
        };
        m_activity.getWindow().peekDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
    /**
     * Does nothing when no listener is attached. Resetting the height to 0 makes a later
     * closeInputView return false.
     */
    private void removeOnGlobalLayoutListener(){
        if(listener==null) return;
        m_activity.getWindow().peekDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        listener=null;
        mInputViewHeight=0;
    }

    /**
     * Called once from the constructor; the same dialog, views and listeners are reused by every
     * showInputView call that has no box size.
     */
    private void initInputView(){
        mView = LayoutInflater.from(m_activity).inflate(R.layout.inputview, null);
        linearLayout= mView.findViewById(R.id.linearlayout);

        editText = mView.findViewById(R.id.edit_text);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//根据actionId来判断点击了哪个键位
                Log.d("initInputView", String.format("actionId: %d", actionId));
                // DONE, SEND, NONE, GO and UNSPECIFIED all commit the text. Any other action
                // returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    inputFinish();
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    inputFinish();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is forwarded after each change, including the setText
                // calls made in showInputView and by the clear button.
                OnTextChanged(editText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        Button clear = mView.findViewById(R.id.clear_txt);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, so native code receives an empty string.
                editText.setText("");
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_activity,R.style.MessiahAlertDialogStyle);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog){
                // Runs for every cancel of the docked dialog: a touch outside, the back key, or
                // the cancel calls in this class. Each one sends height 0 with finish true.
                MessiahEditText.OnHeightChanged(0, true);
                mInputViewHeight=0;
                // The hide runs once on a Timer thread about 10 ms later, and the timer cancels
                // itself after that run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask(){
                    @Override
                    public void run(){
                        View v = m_activity.getWindow().peekDecorView();
                        InputMethodManager manager = (InputMethodManager) m_activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(v.getWindowToken(),0);
                        timer.cancel();
                    }
                },10);
            }
        });
        builder.setCancelable(true);
        mInputViewDialog = builder.create();
        mInputViewDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm=(InputMethodManager)m_activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText,0);
                // The explicit request and the forced toggle are both issued when the dialog
                // appears, so the keyboard is asked to open from the shown window.
                imm.toggleSoftInputFromWindow(mView.getWindowToken(), InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // Zero spacing on all four sides, so the inflated layout fills the dialog's content area.
        mInputViewDialog.setView(mView, 0, 0, 0, 0);
        mInputViewDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The inflated container is created once and refilled by each createEditBox call.
     */
    private void initEditBox(){
        mEditTextView = LayoutInflater.from(m_activity).inflate(R.layout.inputview2, null);
        mEditTextViewGroup = mEditTextView.findViewById(R.id.layout);
    }

    /**
     * The commit path sends the text with cancel false and height 0 with finish true.
     * closeInputView instead sends cancel true and finish false.
     */
    private void inputFinish() {
        if (mEditText != null) {
            if (mEditText.getText() != null){
                OnInputFinish(mEditText.getText().toString(), false);
            }
            OnHeightChanged(0, true);
            mInputViewHeight = 0;

            closeEditBox();
        } else {
            if (editText.getText() != null){
                OnInputFinish(editText.getText().toString(), false);
            }
            OnHeightChanged(0, true);
            mInputViewHeight = 0;
            removeOnGlobalLayoutListener();
            mInputViewDialog.cancel();
        }
    }

    /**
     * Posted to the UI thread and guarded by mEditTextDialog, so a second call after the box is
     * gone does nothing.
     */
    public void closeEditBox() {
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mEditTextDialog != null) {
                    InputMethodManager imm = (InputMethodManager) m_activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    ViewGroup boxParent = (ViewGroup) mEditText.getParent();
                    if (boxParent != null) {
                        boxParent.removeView(mEditText);
                    }
                    ViewGroup viewParent = (ViewGroup) mEditTextView.getParent();
                    if (viewParent != null) {
                        viewParent.removeView(mEditTextView);
                    }

                    mEditTextDialog.cancel();
                    // Clearing these fields lets showInputView open a new input and sends later
                    // layout passes down the docked-dialog branch.
                    mEditTextDialog = null;
                    mEditText = null;

                    removeOnGlobalLayoutListener();
                }
            }
        });
    }

    /**
     * These codes are shared by the input-type mapping and the return-key mapping in both input
     * paths.
     */
    static final int TYPE_NUMBER=1;
    static final int TYPE_ALPHABET=2;
    static final int TYPE_ALPHANUMERIC=3;
    static final int TYPE_EMAILADDRESS=4;
    static final int TYPE_PASSWORD=5;
    /**
     * Only number, email and password get their own input classes; alphabet, alphanumeric and
     * unknown codes give plain text. For example, 5 gives TYPE_CLASS_TEXT with the password
     * variation.
     */
    private int getInputType(int type){
        int t;
        switch(type){
            case TYPE_NUMBER:t=InputType.TYPE_CLASS_NUMBER; break;
            case TYPE_EMAILADDRESS:t=InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;break;
            case TYPE_PASSWORD:t=InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD;break;
            default:t=InputType.TYPE_CLASS_TEXT;break;
        }
        return t;
    }

    /**
     * Native entry points resolved from the libraries loaded above; NativeRegisterClass is called
     * from initialize.
     */
    public static native void OnHeightChanged(float fHeight, boolean nFinish);
    public static native void OnInputFinish(String s, boolean nCancel);
    public static native void OnTextChanged(String s);
    public static native void NativeRegisterClass();

    /**
     * The positioning fields are written on the caller's thread before the UI-thread work that
     * builds the box reads them.
     */
    public void createEditBox(final String text,final int x,final int y,final int w,final int h,final int color,final int returnType,final int max_length,final int vkType,final int dh,final boolean relayout)
    {
        mEditTextDH = dh;
        mEditTextRelayout = relayout;
        mEditTextTop = y;
        Log.d("createEditBox", String.format("%d - %d" , w, h));
        m_activity.runOnUiThread(new Runnable() {
            public void run() {
                addOnGlobalLayoutListener();

                // Any touch the dialog itself receives closes the box and reports height 0 with
                // finish true, without sending the text through OnInputFinish.
                mEditTextDialog = new Dialog(m_activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen){
                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        MessiahEditText.OnHeightChanged(0, true);
                        mInputViewHeight = 0;

                        closeEditBox();
                        return true;
                    }
                };
                mEditTextDialog.setCanceledOnTouchOutside(true);
                Window window = mEditTextDialog.getWindow();

                // Each call builds a fresh box; closeEditBox drops the reference.
                mEditText = new MessiahEditBox(m_activity.getApplicationContext());
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.setBackgroundColor(Color.TRANSPARENT);
                mEditText.setSingleLine();
                // Return codes map to keyboard actions: 1 is SEND, 2 is NONE, 3 is GO and anything
                // else is DONE. All of them stop the keyboard from taking over the screen with its
                // own full-screen editor.
                if (returnType == TYPE_NUMBER)
                {
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                }
                else if (returnType == TYPE_ALPHABET)
                {
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_NONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                }
                else if (returnType == TYPE_ALPHANUMERIC)
                {
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_GO|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                }
                else
                {
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                }
                mEditText.setInputType(vkType);
                // A max_length of zero or less leaves the box without a length filter.
                if(max_length>0) mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_length)});
                mEditText.setPadding(0,0,0,0);

                // The text size is set in raw pixels from the requested height; for example, h =
                // 40 gives 38 px.
                mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h-2);

                // color is packed as RGBA
                mEditText.setTextColor(Color.argb(color&0x000000ff,(color>>24)&0x000000ff,(color>>16)&0x000000ff,(color>>8)&0x000000ff));

                mEditText.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                    }

                    public void afterTextChanged(Editable s){
                        if (mEditText.getText() != null) {
                            MessiahEditText.OnTextChanged(mEditText.getText().toString());
                        }
                    }
                });

                mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//根据actionId来判断点击了哪个键位
                        Log.d("initInputView", String.format("actionId: %d", actionId));
                        // Unlike the docked dialog, UNSPECIFIED is not treated as a commit here.
                        if (actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_SEND
                                || actionId == EditorInfo.IME_ACTION_NONE
                                || actionId == EditorInfo.IME_ACTION_GO) {
                            inputFinish();
                            return true;
                        }
                        return false;
                    }
                });

                mEditText.setText(text);
                // Puts the cursor after the initial text.
                mEditText.setSelection(text.length());

                // The box gets twice the requested height and starts half a height above y. For
                // example, y = 500 and h = 40 give a top margin of 480 and a height of 80.
                mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.leftMargin = x;
                mLayoutParams.topMargin = y - h/2;
                mLayoutParams.width = w;
                mLayoutParams.height = 2*h;
                mLayoutParams.gravity = Gravity.TOP | Gravity.START;

                mEditTextViewGroup.addView(mEditText, mLayoutParams);

                mEditTextDialog.setContentView(mEditTextView, mLayoutParams);

                mEditTextDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm=(InputMethodManager)m_activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEditText,0);
                    }
                });

                // Asks for the keyboard to stay visible while this dialog's window has focus.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                mEditText.requestFocus();
                mEditTextDialog.show();
            }
        });
    }

    /**
     * Both input views are inflated here, so the constructor must run where the activity's UI can
     * be built.
     */
    public MessiahEditText(Activity activity, Platform platform){
        super();
        m_activity= activity;
        mPlatform = platform;
        initInputView();
        initEditBox();
    }

    /**
     * Logs an error but still returns null when initialize has not run.
     */
    public static MessiahEditText getInstance(){
        if(instance==null) Log.e("MessiahEditText","instance is null");
        return instance;
    }

    /**
     * The instance is published before native registration, so native code can reach it through
     * getInstance.
     */
    public void initialize(){
        instance=this;
        NativeRegisterClass();
    }

    /**
     * Flag bits: 4 shows the text as a placeholder, 8 turns off suggestions, and the low two bits
     * choose the mode (0 docks at the bottom, 3 enables box relayout). For example, 13 means
     * placeholder, no suggestions and mode 1. A positive w and h select the positioned box.
     */
    public boolean showInputView(String text, int nInputType, int nReturnType, int max_length, int nFlags,
                                 int x,int y,int w,int h,int dh,int color) {
        // Only an open edit box blocks a new call; the docked dialog is not checked here.
        if(mEditTextDialog!=null){
            Log.e("showInputView","Cannot show input view more than once.");
            return false;
        }
        int t = getInputType(nInputType);
        boolean isPlaceHolder=(nFlags&4)!=0;
        int flag=nFlags&3;
        boolean dockAtBottom=(flag==0);
        if((nFlags&8)!=0) t=t|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

        if(w>0 && h>0){
            // In the box path a placeholder only empties the text; no hint is set.
            createEditBox(isPlaceHolder?"":text,x,y,w,h,color,nReturnType,max_length,t,dh,flag==3);
        }else{
            final int vkType = t;
            m_activity.runOnUiThread(new Runnable() {
                public void run() {
                    addOnGlobalLayoutListener();

                    // Wider side padding is used when the platform reports a notched screen.
                    if(mPlatform.hasNotchInScreen()){
                        editText.setPadding(100,0,50,0);
                    }
                    else{
                        editText.setPadding(0,0,20,0);
                    }

                    Window window = mInputViewDialog.getWindow();
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    mInputViewDialog.show();
                    linearLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.TOP;
                    wl.x=0;
                    // Docked example: root height 2400 and measured layout 120 give y = 2400 - 240
                    // = 2160. Otherwise y is -10000, which the layout listener never moves.
                    wl.y=dockAtBottom?m_activity.getWindow().peekDecorView().getRootView().getRootView().getHeight()-linearLayout.getMeasuredHeight()*2:-10000;
                    wl.dimAmount=0.0f;
                    DisplayMetrics dm = new DisplayMetrics();
                    m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
                    wl.width = dm.widthPixels;
                    wl.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(wl);

                    if (nReturnType == TYPE_NUMBER)
                    {
                        editText.setImeOptions(EditorInfo.IME_ACTION_SEND|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                    }
                    else if (nReturnType == TYPE_ALPHABET)
                    {
                        editText.setImeOptions(EditorInfo.IME_ACTION_NONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                    }
                    else if (nReturnType == TYPE_ALPHANUMERIC)
                    {
                        editText.setImeOptions(EditorInfo.IME_ACTION_GO|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                    }
                    else
                    {
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
                    }

                    if(isPlaceHolder){
                        editText.setText("");
                        editText.setHint(text);
                    }
                    else{
                        editText.setText(text);
                        editText.setSelection(editText.getText().toString().length());
                    }
                    editText.setInputType(vkType);
                    editText.requestFocus();
                    // Filters are reset on every show because the dialog is reused; otherwise an
                    // earlier length limit would remain.
                    editText.setFilters(max_length>0 ? new InputFilter[]{new InputFilter.LengthFilter(max_length)} : new InputFilter[0]);
                }});
        }
        return true;
    }

    /**
     * Cancels the open input and sends its text with cancel true. It returns false when the stored
     * height is 0, while -1 still counts as open. Apart from closeEditBox, it runs on the caller's
     * thread.
     */
    public boolean closeInputView()
    {
        if (mEditTextDialog != null) {
            if(mInputViewHeight==0)
                return false;
            OnHeightChanged(0, false);
            mInputViewHeight=0;
            if (mEditText.getText() != null) {
                OnInputFinish(mEditText.getText().toString(), true);
            }
            closeEditBox();
        } else {
            if(mInputViewHeight==0)
                return false;
            OnHeightChanged(0, false);
            mInputViewHeight=0;
            removeOnGlobalLayoutListener();
            OnInputFinish(editText.getText().toString(), true);
            mInputViewDialog.cancel();
        }
        return true;
    }

    /**
     * Both edges hold the last values recorded by the layout listener and are 0 before any pass
     * has run.
     */
    public int getKeyboardLeft() {
        return mKeyboardLeft;
    }

    public int getKeyboardRight() {
        return mKeyboardRight;
    }
}
