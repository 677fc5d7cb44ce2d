/*
 * Builds a configurable title bar by inflating layout_title_bar into this FrameLayout, adding a
 * bottom split line, and driving a horizontal menu RecyclerView from a shared list of
 * TitleMenuItem. The constructor finds the views first, then builds the menu adapter, and only
 * then reads the XML attributes through the public setters, because those setters touch both the
 * views and the adapter. Icon tints resolve at use time: a zero left or right tint falls back to
 * iconTintColor, and the menu tint falls back to iconTintColor only while it still equals the
 * default menu color. Menu size, background and tint changes reach the rows by rebinding through
 * notifyDataSetChanged. Status bar padding is added once, on the first attach to a window.
 */
package org.privirix.core.widgets.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.privirix.core.R;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.StatusBarHelper;
import org.privirix.core.tools.ViewHelper;

/**
 * 通用标题栏控件，支持菜单、图标、标题、分割线等元素，
 * 功能丰富且支持高度自定义，可根据需求仅显示部分元素。
 */
public class TitleBar extends FrameLayout {
    /**
     * These values go straight to TextView.setTypeface as the style argument, so 0, 1 and 2 line
     * up with Typeface.NORMAL, BOLD and ITALIC.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;

    /**
     * setTitleMode accepts only these two values. NORMAL constrains the title between the two side
     * icons, and FLOAT constrains it to the edges of the parent.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FLOAT = 1;

    /**
     * This flag comes only from the fitStatusBar attribute. hasFitStatusBar makes sure the status
     * bar padding is applied just once, even when the view is detached and attached again.
     */
    private boolean fitStatusBar;
    private boolean hasFitStatusBar;
    private ConstraintLayout titleContainer;
    private ButtonHandler buttonHandler;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleView;
    private RecyclerView menuView;
    /**
     * The adapter works on the same menuItems list that addMenuItem appends to, so a change to the
     * list only shows after a notify call.
     */
    private FastAdapter<TitleMenuItem> menuAdapter;
    private View splitLine;
    private ArrayList<TitleMenuItem> menuItems;
    /**
     * This resource id is applied to both side icons and to every menu row each time a row is
     * bound. A value of 0 sets no background.
     */
    private int iconBackground;
    /**
     * Zero acts as "not set" for every tint field here, so a fully transparent tint of 0x00000000
     * can never be chosen.
     */
    private int iconTintColor;
    private int leftIconTintColor;
    private int rightIconTintColor;
    private int menuIconTintColor;
    /**
     * This holds the resolved value of titleMenuIconDefaultColor. getMenuIconTintColor compares
     * menuIconTintColor against it to decide whether the shared tint applies.
     */
    private int defaultMenuIconTintColor;

    /**
     * The size is in pixels and is used for width and height of both side icons, for the menu icon
     * views, and for the height of the menu text rows.
     */
    private int iconSize;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of these calls matters. resolveAttributes calls setters that use leftIcon,
     * titleView and menuAdapter, and those would still be null if the view setup or menu setup ran
     * later.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
        initializeMenuList(context);
        resolveAttributes(context, attrs);
    }

    private void initializeView(Context context) {
        // The layout is attached to this view, so findViewById on this can only resolve the ids
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        titleContainer = findViewById(R.id.ctTitleContainer);
        leftIcon = findViewById(R.id.ivTitleBarLeft);
        rightIcon = findViewById(R.id.ivTitleBarRight);

        // The handler is read when the icon is clicked, not when the listener is set. A handler
        // set later still takes effect, and a click with no handler does nothing.
        leftIcon.setOnClickListener(view -> {
            if (buttonHandler != null) {
                buttonHandler.onLeftClick(view);
            }
        });

        rightIcon.setOnClickListener(view -> {
            if (buttonHandler != null) {
                buttonHandler.onRightClick(view);
            }
        });

        titleView = findViewById(R.id.tvTitleBarTitle);
        menuView = findViewById(R.id.rvTitleBarMenu);

        // The line is added after the inflated content, so it is drawn last, above that content.
        // Its params are MATCH_PARENT by WRAP_CONTENT, and since an empty View wraps to zero, its
        // height comes from setSplitLineSize.
        splitLine = new View(context);
        LayoutParams params = new LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        addView(splitLine, params);
    }

    private int getLeftIconTintColor() {
        // Example: with leftIconTintColor 0 and iconTintColor red the result is red; with
        // leftIconTintColor blue it is blue, whatever the shared color is.
        return leftIconTintColor == 0 ? iconTintColor : leftIconTintColor;
    }

    private int getRightIconTintColor() {
        return rightIconTintColor == 0 ? iconTintColor : rightIconTintColor;
    }

    private int getMenuIconTintColor() {
        // Example: with menuIconTintColor equal to the default and iconTintColor red the result is
        // red. With menuIconTintColor blue the result is blue. With iconTintColor 0 the result is
        // the default. An explicit menu color equal to the default is treated as not set.
        return menuIconTintColor == defaultMenuIconTintColor && iconTintColor != 0 ? iconTintColor : menuIconTintColor;
    }

    private void initializeMenuList(Context context) {
        // reverseLayout is true, so item 0 sits at the end of the row and each later item is
        // placed before it.
        menuView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        menuItems = new ArrayList<>();
        menuAdapter = new FastAdapter<TitleMenuItem>(context, menuItems, R.layout.item_title_menu) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // The listener is attached once per holder, but holders are reused across
                // positions. The position is therefore read at click time, and NO_POSITION, which
                // can occur while an update is pending, is ignored.
                holder.itemView.setOnClickListener(view -> {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    TitleMenuItem menuItem = getDataList().get(position);
                    TitleMenuItem.ClickCallback clickCallback = menuItem.getClickCallback();
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, TitleMenuItem data) {
                holder.itemView.setBackgroundResource(iconBackground);
                // The tint and sizes are applied on every bind, so a later change reaches existing
                // holders once they are rebound.
                holder.textColor(R.id.tvTitle, getMenuIconTintColor());
                // With a resolved tint of 0 the call is skipped, and the image tint already on the
                // view stays as it is.
                if (getMenuIconTintColor() != 0) {
                    ImageView iconView = (ImageView) holder.findViewById(R.id.ivIcon);
                    iconView.setImageTintList(ColorStateList.valueOf(getMenuIconTintColor()));
                }
                ViewHelper.setSize(holder.findViewById(R.id.ivIcon), iconSize, iconSize);
                ViewHelper.setHeight(holder.findViewById(R.id.tvTitle), iconSize);
                TextView title = (TextView) holder.findViewById(R.id.tvTitle);
                // Holders are recycled, so each bind first hides both the text and the icon and
                // clears the compound drawables before showing only what this item needs.
                title.setVisibility(View.GONE);
                title.setCompoundDrawables(null, null, null, null);
                holder.setVisibility(R.id.ivIcon, GONE);
                // An item with a title shows its text, plus its icon as a leading compound
                // drawable if it has one. An icon-only item uses the ImageView. An item with
                // neither leaves the row empty.
                if (data.hasTitle()) {
                    title.setVisibility(VISIBLE);
                    if (data.hasIcon()) {
                        Drawable drawable = ContextCompat.getDrawable(context, data.getIcon());
                        if (drawable != null) {
                            // mutate() keeps the tint on this copy, so other users of the same
                            // drawable resource are not affected.
                            drawable = drawable.mutate();
                            if (getMenuIconTintColor() != 0) {
                                drawable.setTintList(ColorStateList.valueOf(getMenuIconTintColor()));
                            }
                            // setCompoundDrawables needs bounds set beforehand, otherwise the
                            // drawable has no size. The minimum width and height are used here.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            title.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                } else {
                    if (data.hasIcon()) {
                        holder.setVisibility(R.id.ivIcon, VISIBLE);
                        holder.image(R.id.ivIcon, data.getIcon());
                    }
                }
                // The text is set even when the title view is hidden, which is harmless because
                // the view is GONE.
                holder.text(R.id.tvTitle, data.getTitle());
            }
        };
        menuView.setAdapter(menuAdapter);
    }

    private void resolveAttributes(Context context, AttributeSet attrs) {
        // Without attributes (a bar made in code) the TypedArray is empty, so every default below
        // applies, iconSize and the menu tint among them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // fitStatusBar is only read here. It takes effect later, in onAttachedToWindow.
        fitStatusBar = typedArray.getBoolean(R.styleable.TitleBar_fitStatusBar, false);
        // 布局上下左右内边距大小
        int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.TitleBar_paddingLeft, getResources().getDimensionPixelSize(R.dimen.titleDefaultPaddingSize));
        // Only the horizontal container padding is configurable. Top and bottom are always set to
        // 0 here.
        int paddingTop = 0;
        int paddingRight = typedArray.getDimensionPixelSize(R.styleable.TitleBar_paddingRight, getResources().getDimensionPixelSize(R.dimen.titleDefaultPaddingSize));
        int paddingBottom = 0;
        setContainerPaddingSize(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // 标题上下左右内边距大小
        int formatTitlePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.TitleBar_titleTextPaddingLeft, getResources().getDimensionPixelSize(R.dimen.titleTextDefaultPaddingSize));
        // As with the container, only the left and right title padding come from attributes, with
        // titleTextDefaultPaddingSize as the fallback.
        int formatTitlePaddingTop = 0;
        int formatTitlePaddingRight = typedArray.getDimensionPixelSize(R.styleable.TitleBar_titleTextPaddingRight, getResources().getDimensionPixelSize(R.dimen.titleTextDefaultPaddingSize));
        int formatTitlePaddingBottom = 0;
        setTitlePaddingSize(formatTitlePaddingLeft, formatTitlePaddingTop, formatTitlePaddingRight, formatTitlePaddingBottom);
        // 标题内容
        setTitleText(typedArray.getString(R.styleable.TitleBar_titleText));
        // 标题大小(px)
        int defaultTitleSize = getResources().getDimensionPixelSize(R.dimen.titleTextDefaultSize);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX. The
        // integer default is widened to a float.
        float titleSize = typedArray.getDimension(R.styleable.TitleBar_titleTextSize, defaultTitleSize);
        setTitleSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // 标题颜色
        setTitleColor(typedArray.getColor(R.styleable.TitleBar_titleTextColor, ContextCompat.getColor(context, R.color.titleTextDefaultColor)));
        // 标题内容超出控件宽度时缩略方式[START,MIDDLE,END,MARQUEE]
        int ellipsize = typedArray.getInt(R.styleable.TitleBar_titleTextEllipsize, 2);
        TextUtils.TruncateAt titleEllipsize;
        // Mapping: 0 gives START, 1 gives MIDDLE, and 3 gives MARQUEE. Any other value, including
        // the default of 2, falls to END.
        switch (ellipsize) {
            case 0:
                titleEllipsize = TextUtils.TruncateAt.START;
                break;
            case 3:
                titleEllipsize = TextUtils.TruncateAt.MARQUEE;
                break;
            case 1:
                titleEllipsize = TextUtils.TruncateAt.MIDDLE;
                break;
            default:
                titleEllipsize = TextUtils.TruncateAt.END;
                break;
        }
        titleView.setEllipsize(titleEllipsize);
        // A TextView marquee only scrolls while the view is selected, so the marquee case selects
        // the title right away.
        if (titleEllipsize == TextUtils.TruncateAt.MARQUEE) {
            titleView.setSelected(true);
        }
        // 标题字体风格[STYLE_NORMAL,STYLE_BOLD,STYLE_ITALIC]
        setTitleTextStyle(typedArray.getInt(R.styleable.TitleBar_titleFontStyle, STYLE_NORMAL));
        // 标题水平对齐[START,END,LEFT,RIGHT,CENTER_HORIZONTAL]
        setTitleTextGravity(typedArray.getInt(R.styleable.TitleBar_titleTextGravity, Gravity.START));
        // 标题在标题栏中的布局表现形式[MODE_NORMAL,MODE_FLOAT]
        setTitleMode(typedArray.getInt(R.styleable.TitleBar_titleTextMode, MODE_NORMAL));
        // 标题底部分割线是否显示
        setSplitLineVisible(typedArray.getBoolean(R.styleable.TitleBar_showSplitLine, false));
        // 标题底部分割线颜色
        setSplitLineColor(typedArray.getColor(R.styleable.TitleBar_splitLineColor, ContextCompat.getColor(context, R.color.titleSplitLineDefaultColor)));
        // 标题底部分割线高度(px)
        setSplitLineSize(typedArray.getDimensionPixelOffset(R.styleable.TitleBar_splitLineSize, getResources().getDimensionPixelSize(R.dimen.titleSplitLineDefaultSize)));
        // 标题栏左图标是否可见
        boolean leftIconVisible = typedArray.getBoolean(R.styleable.TitleBar_leftIconVisible, true);
        // 标题栏右图标是否可见
        boolean rightIconVisible = typedArray.getBoolean(R.styleable.TitleBar_rightIconVisible, false);
        // By default the left icon is shown and the right icon is hidden.
        setLeftIconVisible(leftIconVisible);
        setRightIconVisible(rightIconVisible);
        // 标题栏左右图标src
        int leftIcon = typedArray.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        int rightIcon = typedArray.getResourceId(R.styleable.TitleBar_rightIcon, 0);
        // An id of 0 is passed through as it is when the attribute is absent.
        setLeftIconResource(leftIcon);
        setRightIconResource(rightIcon);
        iconBackground = typedArray.getResourceId(R.styleable.TitleBar_iconBackground, 0);
        // This setter calls menuAdapter.notifyDataSetChanged, which is why the adapter has to
        // exist before attribute resolution runs.
        setIconBackgroundResource(iconBackground);
        // iconTintColor has to be read before the two updates below, because their fallback uses
        // it.
        iconTintColor = typedArray.getColor(R.styleable.TitleBar_iconTintColor, 0);
        leftIconTintColor = typedArray.getColor(R.styleable.TitleBar_leftIconTintColor, 0);
        updateLeftIconTint();
        rightIconTintColor = typedArray.getColor(R.styleable.TitleBar_rightIconTintColor, 0);
        updateRightIconTint();
        // The default has to be resolved before the menu color, because the menu color uses it as
        // the attribute fallback and as the comparison value in getMenuIconTintColor.
        defaultMenuIconTintColor = ContextCompat.getColor(context, R.color.titleMenuIconDefaultColor);
        menuIconTintColor = typedArray.getColor(R.styleable.TitleBar_menuIconTintColor, defaultMenuIconTintColor);
        // A rebind lets already bound rows pick up the new menu tint.
        refreshMenuList();
        // 左右图标的尺寸，同时会影响菜单中图标的尺寸
        iconSize = typedArray.getDimensionPixelOffset(R.styleable.TitleBar_iconSize, getResources().getDimensionPixelSize(R.dimen.titleIconDefaultSize));
        // iconSize is read before this call, and setIconSize then applies it to both side icons
        // and rebinds the menu.
        setIconSize(iconSize);
        boolean useDefaultHandler = typedArray.getBoolean(R.styleable.TitleBar_useDefaultButtonHandler, false);
        // The default handler is only installed when the context is an Activity instance. With any
        // other context the attribute has no effect.
        if (useDefaultHandler && context instanceof Activity) {
            this.setButtonHandler(DefaultButtonHandler.create((Activity) context));
        }
        // The TypedArray is recycled after the last read and must not be used after this point.
        typedArray.recycle();
    }

    /**
     * 设置标题栏左边图标可见性
     *
     * @param visible 左侧图标是否可见
     */
    public void setLeftIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden icon frees its space for constraints that depend
        // on it.
        leftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置标题栏右边图标可见性
     *
     * @param visible 右侧图标是否可见
     */
    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置图标的尺寸
     *
     * @param iconSize 图标尺寸
     */
    public void setIconSize(int iconSize) {
        // The field is updated first because onBindHolderData reads it during the rebind below.
        this.iconSize = iconSize;
        ViewHelper.setSize(leftIcon, this.iconSize, this.iconSize);
        ViewHelper.setSize(rightIcon, this.iconSize, this.iconSize);
        // Rebinding applies the new size to existing holders as well as to holders created later.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 设置左侧图标tint颜色
     *
     * @param leftIconTintColor 左侧图标tint颜色；为0时生效iconTintColor属性值
     */
    public void setLeftIconTintColor(int leftIconTintColor) {
        // Passing 0 makes the left icon fall back to iconTintColor, as long as that color is not 0
        // either.
        this.leftIconTintColor = leftIconTintColor;
        updateLeftIconTint();
    }

    /**
     * 设置右侧图标tint颜色
     *
     * @param rightIconTintColor 右侧图标tint颜色；为0时生效iconTintColor属性值
     */
    public void setRightIconTintColor(int rightIconTintColor) {
        this.rightIconTintColor = rightIconTintColor;
        updateRightIconTint();
    }

    /**
     * 设置菜单图标tint颜色
     *
     * @param menuIconTintColor 菜单图标tint颜色；为默认颜色且iconTintColor不为0时生效iconTintColor属性值
     */
    public void setMenuIconTintColor(int menuIconTintColor) {
        this.menuIconTintColor = menuIconTintColor;
        refreshMenuList();
    }

    /**
     * 设置所有图标tint颜色
     *
     * @param iconTintColor 图标tint颜色；当leftIconTintColor 或rightIconTintColor 属性为0时生效此属性值
     */
    public void setIconTintColor(int iconTintColor) {
        // Changing the shared color can change all three resolved tints, so both side icons are
        // updated and the menu is rebound.
        this.iconTintColor = iconTintColor;
        updateLeftIconTint();
        updateRightIconTint();
        refreshMenuList();
    }

    private void updateLeftIconTint() {
        // When the resolved color is 0 nothing is called, so the existing tint list is kept.
        if (getLeftIconTintColor() != 0) {
            leftIcon.setImageTintList(ColorStateList.valueOf(getLeftIconTintColor()));
        }
    }

    private void updateRightIconTint() {
        if (getRightIconTintColor() != 0) {
            rightIcon.setImageTintList(ColorStateList.valueOf(getRightIconTintColor()));
        }
    }

    private void refreshMenuList() {
        // The full rebind makes onBindHolderData apply the current tint, size and background to
        // every visible row.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 设置左右图标的背景
     *
     * @param iconBackground 图标背景drawable
     */
    public void setIconBackgroundResource(int iconBackground) {
        // The field is stored for onBindHolderData, and the adapter is notified so that existing
        // rows get the new background too.
        this.iconBackground = iconBackground;
        leftIcon.setBackgroundResource(this.iconBackground);
        rightIcon.setBackgroundResource(this.iconBackground);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 设置标题栏左边图标
     *
     * @param iconResId 左侧图标源
     */
    public void setLeftIconResource(@DrawableRes int iconResId) {
        leftIcon.setImageResource(iconResId);
    }

    /**
     * 设置标题栏右边图标
     *
     * @param iconResId 右侧图标源
     */
    public void setRightIconResource(@DrawableRes int iconResId) {
        rightIcon.setImageResource(iconResId);
    }

    /**
     * 设置标题底部分割线颜色
     *
     * @param color 分割线颜色
     */
    public void setSplitLineColor(@ColorInt int color) {
        splitLine.setBackgroundColor(color);
    }

    /**
     * 设置标题底部分割线高度
     *
     * @param height 分割线高度
     */
    public void setSplitLineSize(int height) {
        // Sets the height of the split line, which is added with WRAP_CONTENT height and has no
        // content of its own.
        ViewHelper.setHeight(splitLine, height);
    }

    /**
     * 设置标题底部分割线可见性
     *
     * @param visible 是否可见
     */
    public void setSplitLineVisible(boolean visible) {
        splitLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置标题在标题栏中的布局表现形式
     *
     * @param titleMode 标题模式 {@link #MODE_NORMAL}、{@link #MODE_FLOAT}
     */
    public void setTitleMode(int titleMode) {
        // Any value other than the two modes throws an exception before the layout params are
        // touched.
        if (titleMode != MODE_NORMAL && titleMode != MODE_FLOAT)
            throw new IllegalArgumentException("值必须是 MODE_NORMAL 或 MODE_FLOAT其中之一");
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        // In FLOAT mode the links to the icons are removed and both sides are tied to id 0, which
        // is ConstraintLayout's PARENT_ID, so the title spans the whole container. NORMAL reverses
        // this and ties the title between the two icons.
        if (titleMode != MODE_NORMAL) {
            params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            params.leftToLeft = 0;
            params.rightToRight = 0;
        } else {
            params.leftToRight = R.id.ivTitleBarLeft;
            params.rightToLeft = R.id.ivTitleBarRight;
            params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        }
        // Setting the params again makes the view apply the changed constraints.
        titleView.setLayoutParams(params);
    }

    /**
     * 设置标题文本的字体样式：
     *
     * @param style 字体样式 {@link #STYLE_NORMAL}、{@link #STYLE_BOLD}、{@link #STYLE_ITALIC}
     */
    public void setTitleTextStyle(int style) {
        if (style != STYLE_NORMAL && style != STYLE_BOLD && style != STYLE_ITALIC) {
            throw new IllegalArgumentException("值必须是 STYLE_NORMAL、STYLE_BOLD 或 STYLE_ITALIC其中之一");
        }
        // The current typeface is passed in, so only the style changes and the font family stays
        // the same.
        titleView.setTypeface(titleView.getTypeface(), style);
    }

    /**
     * 设置标题文本水平对齐
     *
     * @param gravity 水平对齐方式
     */
    public void setTitleTextGravity(int gravity) {
        // The gravity aligns the text inside the title view's own bounds, not the view inside the
        // bar.
        titleView.setGravity(gravity);
    }

    /**
     * 设置标题文本大小
     *
     * @param unit 单位
     * @param size 大小
     */
    public void setTitleSize(int unit, float size) {
        // The unit is a TypedValue COMPLEX_UNIT constant; resolveAttributes uses COMPLEX_UNIT_PX.
        titleView.setTextSize(unit, size);
    }

    /**
     * 设置标题文本颜色
     *
     * @param color 文本颜色
     */
    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置标题文本在当前视图内容区域的内边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void setTitlePaddingSize(int left, int top, int right, int bottom) {
        // This padding applies to the title view itself, inside the constraints set by
        // setTitleMode.
        titleView.setPadding(left, top, right, bottom);
    }

    /**
     * 设置标题栏内容区域的内边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    public void setContainerPaddingSize(int left, int top, int right, int bottom) {
        // The padding goes on the inner container, not on this view. The status bar padding added
        // in onAttachedToWindow therefore does not overwrite it.
        titleContainer.setPadding(left, top, right, bottom);
    }

    /**
     * 设置左右图标按钮点击事件处理实现
     *
     * @param handler 回调实现
     */
    public void setButtonHandler(ButtonHandler handler) {
        // A null handler turns both icon clicks into no-ops, because the click listeners check for
        // null.
        this.buttonHandler = handler;
    }

    /**
     * 设置标题文本
     *
     * @param text 文本内容
     */
    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        // The title is selected again after a text change, so marquee scrolling still runs for the
        // new text.
        if (titleView.getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            titleView.setSelected(true);
        }
    }

    /**
     * 添加菜单项
     *
     * @param item 单个菜单项
     */
    public void addMenuItem(TitleMenuItem item) {
        // The item is appended to the list the adapter reads, and the whole list is rebound.
        // Because the layout is reversed, a later item appears before the earlier ones.
        menuItems.add(item);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The padding is applied on the first attach only when fitStatusBar is set.
        // hasFitStatusBar stops later attaches from adding it again.
        if (!hasFitStatusBar && fitStatusBar) {
            hasFitStatusBar = true;
            StatusBarHelper.setPaddingTop(this);
        }
    }
}
