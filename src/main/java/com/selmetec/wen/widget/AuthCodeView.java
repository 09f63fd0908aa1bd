/*
 * Draws a four-digit numeric code as a tappable view. randomText picks the digits and stores them
 * both as one string and digit by digit. onLayout records the view's size, and onDraw paints a
 * background, two random lines and the digits in four equal cells centred horizontally. Tapping
 * the view or calling updateCode draws a new code, and getCodeText returns the digits currently
 * shown. init must run before the first draw, because onDraw reads textNum and mBound, which init
 * fills.
 */
package com.selmetec.wen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selmetec.wen.R;
import com.selmetec.wen.util.ScreenUtils;

import java.util.Random;

public class AuthCodeView extends View {

    private Paint mPaint;
    private Rect mBound;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private String mText;
    private static final int defaultWidth = 100;
    private static final int defaultHeight = 50;

    /**
     * Holds the four digits of the current code, one per slot; randomText writes it and onDraw
     * reads it.
     */
    private String[] textNum ;

    private Paint textPaint;
    /**
     * Horizontal gap in pixels between digit cells.
     */
    private float textSpace;
    private int lineNum;

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

    }

    private void init() {
        lineNum = 2;
        textSpace = 15.0f;
        textNum = new String[4];
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(mContext , R.color.colorPrimary));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.sp2px(mContext , 14.0f));

        mBound = new Rect();
        mText = randomText();
        // 得到text绘制范围
        textPaint.getTextBounds(mText, 0, mText.length() / 4, mBound);
        mPaint =  new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mText = randomText();
                // postInvalidate schedules the redraw that shows the new digits.
                postInvalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {//确切的值
            width = MeasureSpec.getSize(widthMeasureSpec);//确切的值已包含控件的padding
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {//wrap_content
            // Example with padding 10 on each side and 300 available: min(max(minimum width, 100)
            // + 10, 290) + 10 gives 120 when the minimum width is at most 100.
            width = Math.min(Math.max(getMinimumWidth(), defaultWidth) + paddingRight, width - paddingLeft);//没有考虑子类的大小
            width += paddingLeft;
        } else {
            // UNSPECIFIED mode ignores padding and uses the default size.
            width = defaultWidth;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);//同样已包含padding
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            // Wrap-content height is the default plus vertical padding, capped by the available
            // size.
            height = Math.min(defaultHeight + paddingBottom + paddingTop, height);//加上padding
        } else {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw and getLinePosition rely on these values; before the first layout they are 0.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景色
        canvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        mPaint.setStrokeWidth(5f);
        float[] pos;
        for (int i = 0; i < lineNum; i++) {
            pos = getLinePosition();
            canvas.drawLine(pos[0], pos[1], pos[2], pos[3], mPaint);
        }


        // Centres four cells and three gaps: with width 300, cell width 20 and gap 15, (300 - 80 -
        // 45) / 2 = 87.5, and digit i then starts at 87.5 + 35 * i.
        float textLeft = (mWidth - mBound.width() *4 - textSpace *3)/2;
        for (int i = 0; i < 4; i++) {

            float x = textLeft +(mBound.width()+textSpace) * i;


            // The baseline sits at the vertical centre plus a random offset from getPosition, so
            // each digit is drawn at a slightly different height.
            float y = getPosition(mBound.height()/2) + mHeight/2;
            canvas.drawText(textNum[i], x, y, textPaint);
        }
    }

    // 随机获取一条线两个端点的坐标
    private float[] getLinePosition() {
        float posArr[] = new float[4];
        for (int i = 0; i < 4; i+=2) {
            // Both endpoints are random points inside the measured area, so a line can run in any
            // direction.
            posArr[i] = (float) (Math.random() * this.mWidth);
            posArr[i + 1] = (float) (Math.random() * this.mHeight);
        }

        return posArr;
    }

    public String getCodeText() {
        return mText;
    }

    // 更新验证码
    public void updateCode() {
        mText = randomText();
        // invalidate must be called on the UI thread, unlike the postInvalidate used by the click
        // handler.
        invalidate();
    }

    private String randomText() {
        Random random = new Random();
        StringBuilder sBuilder = new StringBuilder();
        String temp ;
        for (int i = 0; i < 4; i++) {
            // Each digit is 0 to 9 on its own, so a code can start with zero, for example "0427".
            int i0 = random.nextInt(10);

            temp = i0 + "";
            sBuilder.append(temp);
            textNum[i] = temp;
        }

        return sBuilder.toString();
    }


    private int getPosition(int mBound) {
        // Picks a value in [0, mBound), and values under 15 are raised by 15, so the result is at
        // least 15. For example, with mBound 10 a draw of 0..9 becomes 15..24, and with mBound 0
        // the result is 15.
        int random = (int) (Math.random()*mBound);
        if (random < 15) {
            random +=15;
        }
        return random;
    }
}
