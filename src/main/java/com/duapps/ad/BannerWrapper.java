/*
 * Shows a banner ad in a PopupWindow that floats over the activity's root view, placed either by a
 * preset mode or by absolute x/y offsets. The constructors post banner creation and loading to the
 * UI thread. The first successful load registers two layout listeners and builds the popup, but
 * the popup appears only when show() runs. Ad events go to the listener given to
 * setBannerAdListener, each on a new thread. The hidden flag is shared between hide/show and the
 * layout listener, and the offsets are shared between setPosition and calculatePosition.
 */
package com.duapps.ad;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.duapps.ad.base.LogHelper;

public class BannerWrapper {
    private Activity activity;
    private BannerAdView bannerAd;
    private int placementId;
    /**
     * -1 selects absolute coordinates taken from offsetX/offsetY. Any other value is a preset
     * mode, and calculatePosition then ignores the offsets.
     */
    private int positionMode;
    private int offsetX;
    private int offsetY;
    private View.OnLayoutChangeListener layoutChangeListener;
    private BannerAdListener adListener;
    private PopupWindow popupWindow;
    /**
     * Set by hide() and cleared by show() and the first load. While true, the root layout listener
     * stops repositioning the popup.
     */
    private boolean hidden;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Constructor
     *
     * @param activity     activity
     * @param placementId  placementId
     * @param positionType position mode; -1 means absolute coordinates
     */
    public BannerWrapper(Activity activity, int placementId, int positionType) {
        // Offsets stay 0 here. bannerAd is assigned later on the UI thread, so it is null until
        // then, which is why the size getters check for null.
        this.activity = activity;
        this.positionMode = positionType;
        this.placementId = placementId;
        createBannerView();
    }

    /**
     * Absolute-coordinate form, positionMode -1.
     */
    public BannerWrapper(Activity activity, int placementId, int xPosition, int yPosition) {
        this.activity = activity;
        this.positionMode = -1;
        this.placementId = placementId;
        this.offsetX = xPosition;
        this.offsetY = yPosition;
        createBannerView();
    }

    /**
     * showAsDropDown offsets count from the anchor's bottom-left corner, so absolute mode
     * subtracts the anchor height to measure y from the top. With a 1920 px root and offsetY 100,
     * y = -1820, which puts the popup 100 px below the root's top edge.
     */
    private Point calculatePosition(View anchorView) {
        if (positionMode == -1) {
            return new Point(offsetX, offsetY - anchorView.getHeight());
        }
        int width = bannerAd.getAdSize().getWidthInPixels(activity);
        int height = bannerAd.getAdSize().getHeightInPixels(activity);
        int x = h.a(positionMode, width, anchorView.getWidth());
        int y = h.b(positionMode, height, anchorView.getHeight());
        return new Point(x, y);
    }


    private void createBannerView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bannerAd = new BannerAdView(activity.getApplicationContext());
                bannerAd.setPlacementIdAndLoad(placementId, 1);
                //set inner listener to handle event
                bannerAd.setBannerListener(new BannerAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The popup is null only before the first successful load, so listeners
                        // and the popup are created once. Later reloads only forward the event.
                        if (popupWindow == null) {
                            //add listener when rendering bannerAd
                            addLayoutListeners();
                            createPopupWindow();
                            // Absolute coordinates given before the first load are kept.
                            if (positionMode != -1) {
                                offsetX = 0;
                                offsetY = 0;
                            }
                            hidden = false;
                        }

                        // Forwarded callbacks run on a fresh background thread, not the UI thread,
                        // so the app's listener must not touch views directly.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                adListener.onAdLoaded();
                            }
                        }).start();
                    }

                    @Override
                    public void onError(final String error) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                adListener.onError(error);
                            }
                        }).start();
                    }

                    @Override
                    public void onClick() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                adListener.onClick();
                            }
                        }).start();
                    }
                });

            }
        });

    }

    /**
     * Both listeners lead to updatePopupPosition. The root-view listener also skips while hidden,
     * and the global-layout listener relies on updatePopupPosition's own showing check. destroy()
     * removes both.
     */
    private void addLayoutListeners() {
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if (popupWindow.isShowing() && !hidden) {
                    updatePopupPosition();
                }
            }

        };

        activity.getWindow().getDecorView().getRootView().addOnLayoutChangeListener(layoutChangeListener);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updatePopupPosition();
            }
        };
        bannerAd.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }

    /**
     * The popup spans the full display width and the banner's height. Its content copies the decor
     * view's system UI flags so it uses the same visibility settings as the activity.
     */
    private void createPopupWindow() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        LogHelper.d("BannerWrapper", "popUpWindowWidth : " + width + ", popUpWindowHeight : " + bannerAd.getGAdSize().getHeightInPixels(activity.getApplicationContext()));

        popupWindow = new PopupWindow(bannerAd, width, bannerAd.getGAdSize().getHeightInPixels(activity.getApplicationContext()));
        popupWindow.getContentView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        h.a(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    /**
     * Anchors to the root view, so the offsets from calculatePosition are relative to that view's
     * bottom-left corner.
     */
    private void showPopupWindow() {
        LogHelper.d("BannerWrapper", "showPopUpWindow");
        View rootView = activity.getWindow().getDecorView().getRootView();
        Point positionPoint = calculatePosition(rootView);
        popupWindow.showAsDropDown(rootView, positionPoint.x, positionPoint.y);
    }


    /**
     * Does nothing until the popup exists and is showing. Passing the current width and height
     * back to update changes only the position.
     */
    private void updatePopupPosition() {
        if (popupWindow != null && popupWindow.isShowing()) {
            View rootView = activity.getWindow().getDecorView().getRootView();
            Point positionPoint = calculatePosition(rootView);
            LogHelper.d("BannerWrapper", "x : " + positionPoint.x + ", y : " + positionPoint.y + ", width : " + popupWindow.getWidth() + ", height : " + popupWindow.getHeight());
            popupWindow.update(rootView, positionPoint.x, positionPoint.y, popupWindow.getWidth(), popupWindow.getHeight());

        }

    }

    /**
     * The view teardown is posted to the UI thread, while the two listener removals run right away
     * on the calling thread.
     */
    public void destroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.destroy();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ViewParent parent = bannerAd.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(bannerAd);
                }
            }
        });
        activity.getWindow().getDecorView().getRootView().removeOnLayoutChangeListener(layoutChangeListener);
        // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean). Older releases use
        // the earlier removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bannerAd.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            bannerAd.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Returns 0 until the posted creation step has assigned bannerAd.
     */
    public int getBannerHeight() {
        return bannerAd != null ? bannerAd.getBannerHeight() : 0;
    }

    public int getBannerWidth() {
        return bannerAd != null ? bannerAd.getBannerWidth() : 0;
    }

    /**
     * The popup stays showing. Hiding makes the banner GONE and the popup untouchable so it stops
     * taking touches, and update() applies the touch change to the showing window.
     */
    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidden = true;
                bannerAd.setVisibility(View.GONE);
                if (popupWindow != null) {
                    popupWindow.setTouchable(false);
                    popupWindow.update();
                }
            }
        });
    }


    /**
     * The result arrives through the inner listener set in createBannerView.
     */
    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.load();
            }
        });
    }

    public void setBannerAdListener(final BannerAdListener bannerAdListener) {
        this.adListener = bannerAdListener;
    }

    /**
     * Switches to absolute mode. If the popup is not showing yet, the values wait for the next
     * show.
     */
    public void setPosition(final int xPosition, final int yPosition) {
        // positionMode is set only by the constructors and here, so once this runs the wrapper
        // stays in absolute mode.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                positionMode = -1;
                offsetX = xPosition;
                offsetY = yPosition;
                updatePopupPosition();

            }
        });

    }

    /**
     * Before the first load the popup is null and this does nothing, and onAdLoaded does not show
     * the popup itself. So show() must run again after the load for the banner to appear.
     */
    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidden = false;
                bannerAd.setVisibility(View.VISIBLE);
                if (popupWindow != null) {
                    popupWindow.setTouchable(true);
                    popupWindow.update();
                    if (!popupWindow.isShowing()) {
                        showPopupWindow();
                    }

                }

            }
        });
    }
}
