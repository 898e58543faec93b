/*
 * Draws a scanning overlay: a translucent black mask around a rectangle inset margin pixels from
 * each edge, white corner brackets, and blue highlights on the edges chosen by setLineRect.
 * onSizeChanged sets the rectangle and draw paints it. getFinder, getDrawTop and getDrawButtom
 * hand the rectangle to callers, so they return zeros until the view has been sized.
 */
package com.netease.epay.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.netease.epay.sdk.util.DensityUtil;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it.
 */
public class ViewfinderView extends View {

  private static final int    highlightColor      = Color.parseColor("#56a8ff");            // 边线高亮色

  private Paint         paint;
  private Context             context;

  private float                   finderTop,finderLeft,finderRight,finderBottom;     //取景框的上下左右位置 

  private int                 viewHeight,viewWidth;

  float                       touchX              = 0;
  float                       touchY              = 0;

  /**
   * Bit set of edges to highlight: 1 left, 2 right, 4 top, 8 bottom, so 5 is top plus left; any
   * value outside 1 to 15, including the starting 0, falls to default and highlights nothing.
   */
  private int cornerMode = 0;
  private float offsetX = 0, offsetY = 0;

  /**
   * cornerStroke and cornerLength are raw pixels and are not scaled by screen density.
   */
  private int    cornerStroke        = 12;             // 角落线的粗细
  private int    cornerLength        = 60;             // 角落线的长度
  private int    margin              = 40;                // 边长margin	
  
  public ViewfinderView(Context context) {
    super(context);
    initContext(context);
  }

  public ViewfinderView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    initContext(context);
  }

  public ViewfinderView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initContext(context);
  }

  private void initContext(Context context) {
    // Replaces the field's initial value with 20 dp converted to pixels.
    margin = DensityUtil.dp2px(context, 20);
    this.context = context;
    paint = new Paint();
    // The mask strips, brackets and highlights all share this width.
    paint.setStrokeWidth(cornerStroke);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    // Stored for the full-width and full-height mask strips in draw.
    viewHeight = h;
    // 取景框距四边各margin
    finderLeft = margin;
    finderTop = margin;
    finderRight = w - margin;
    finderBottom = h - margin;
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    // setColor resets the alpha to the colour's own, so the translucency is set after it.
    paint.setColor(Color.BLACK);
    paint.setAlpha(120);

    // finder外半透明，finder内透明
    canvas.drawRect(0, 0, viewWidth, finderTop + cornerStroke / 2, paint);
    // Each strip reaches half a stroke past the finder edge: cornerStroke / 2 is 6 by integer
    // division, so with finderTop 60 the top strip ends at 66, the inner edge of a 12-pixel line
    // centred on 60. The side strips run only between the top and bottom strips, so no area is
    // darkened twice.
    canvas.drawRect(0, finderTop + cornerStroke / 2, finderLeft + cornerStroke / 2, finderBottom - cornerStroke / 2, paint);
    canvas.drawRect(0, finderBottom - cornerStroke / 2, viewWidth, viewHeight, paint);
    canvas.drawRect(finderRight - cornerStroke / 2, finderTop + cornerStroke / 2, viewWidth,
        finderBottom - cornerStroke / 2, paint);

    // The opaque white brackets are drawn over the mask. Each bracket line starts half a stroke
    // beyond its corner so the two strokes fill the corner square, since the default butt cap ends
    // a stroke exactly at its endpoint.
    paint.setAlpha(255);
    // ----------draw四个角----------
    paint.setColor(Color.WHITE);

    // ----左上角----
    // 横
    canvas.drawLine(finderLeft - cornerStroke / 2, finderTop, finderLeft + cornerLength, finderTop, paint);
    // 纵
    canvas.drawLine(finderLeft, finderTop - cornerStroke / 2, finderLeft, finderTop + cornerLength, paint);
    // ----右上角----
    // 纵
    canvas.drawLine(finderRight, finderTop - cornerStroke / 2, finderRight, finderTop + cornerLength, paint);
    // 横
    canvas.drawLine(finderRight + cornerStroke / 2, finderTop, finderRight - cornerLength, finderTop, paint);
    // ----左下角----
    // 纵
    canvas.drawLine(finderLeft, finderBottom + cornerStroke / 2, finderLeft, finderBottom - cornerLength, paint);
    // 横
    canvas.drawLine(finderLeft - cornerStroke / 2, finderBottom, finderLeft + cornerLength, finderBottom, paint);
    // ----右下角----
    // 横
    canvas.drawLine(finderRight + cornerStroke / 2, finderBottom, finderRight - cornerLength, finderBottom, paint);
    // 纵
    canvas.drawLine(finderRight, finderBottom + cornerStroke / 2, finderRight, finderBottom - cornerLength, paint);

    // 需要突出显示几条边
    paint.setColor(highlightColor);

    // The highlight colour has full alpha, so the paint stays opaque. Highlights run along the
    // whole edge, and drawing them last lets them cover the white brackets.
    switch (cornerMode) {
    /** 左 */
    case 1:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      break;
    /** 右 */
    case 2:
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      break;
    /** 左右 */
    case 3:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      break;
    /** 上 */
    case 4:
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      break;
    /** 上左 */
    case 5:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      break;
    /** 上右 */
    case 6:
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      break;
    /** 上左右 */
    case 7:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      break;
    /** 下 */
    case 8:
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      break;
    /** 下左 */
    case 9:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      break;
    /** 下右 */
    case 10:
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);

      break;
    /** 下左右 */
    case 11:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      break;
    /** 上下 */
    case 12:
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      break;
    /** 上下左 */
    case 13:
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      break;
    /** 上下右 */
    case 14:
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      break;
    /** 上下左右 */
    case 15:
      canvas.drawLine(finderLeft, finderTop, finderLeft, finderBottom, paint);
      canvas.drawLine(finderRight, finderTop, finderRight, finderBottom, paint);
      canvas.drawLine(finderLeft, finderTop, finderRight, finderTop, paint);
      canvas.drawLine(finderLeft, finderBottom, finderRight, finderBottom, paint);
      break;
    default:
    }
  }

  /**
   * Truncates the float bottom edge to an int.
   */
  public int getDrawButtom() {
    return (int) finderBottom;
  }
  
  public int getDrawTop(){
    return (int) finderTop;
  }

  /**
   * Builds a new Rect on each call, in this view's coordinates; e.g. a 1080x600 view with a
   * 60-pixel margin gives (60, 60, 1020, 540).
   */
  public Rect getFinder() {
    return new Rect((int) finderLeft, (int) finderTop, (int) finderRight, (int) finderBottom);
  }
  public void setLineRect(int mode){
    cornerMode = mode;
    // invalidate schedules a redraw so the new highlights appear.
    invalidate();
  }
}
