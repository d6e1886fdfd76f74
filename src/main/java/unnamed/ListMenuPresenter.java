/*
 * Presents a menu as a list. A lazily created MenuListAdapter supplies the rows, item clicks go to
 * the menu's performItemAction, and update and init calls refresh the adapter. Selecting a submenu
 * opens a dialog that holds a nested presenter; a SubMenuDialogHelper is that presenter's callback
 * and also handles the dialog's clicks, keys and dismissal. Close and submenu events go on to this
 * presenter's callback when one is set.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements MenuPresenterApi, AdapterView.OnItemClickListener {
    public ExpandedMenuView listView;
    public MenuPresenterCallback callback;
    public MenuListAdapter adapter;
    public Context context;
    public MenuModel menu;
    public LayoutInflater inflater;

    public ListMenuPresenter(ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        // A submenu with no visible items opens nothing and reports false.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuDialogHelper helper = new SubMenuDialogHelper();
        helper.subMenu = subMenu;
        Context context = subMenu.context;
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        DialogParams alertParams = (DialogParams) dialogBuilder.params;
        ListMenuPresenter subPresenter = new ListMenuPresenter(alertParams.context);
        helper.presenter = subPresenter;
        subPresenter.callback = helper;
        subMenu.addMenuPresenter(subPresenter, context);
        ListMenuPresenter listMenuPresenter = helper.presenter;
        // The adapter is created only if none exists yet, and it then serves as the dialog's list.
        if (listMenuPresenter.adapter == null) {
            listMenuPresenter.adapter = new MenuListAdapter(listMenuPresenter);
        }
        alertParams.adapter = listMenuPresenter.adapter;
        alertParams.onClickListener = helper;
        View contentView = subMenu.headerView;
        // When the submenu has a header view, it replaces the icon and title.
        if (contentView != null) {
            alertParams.customTitleView = contentView;
        } else {
            alertParams.icon = subMenu.headerIcon;
            alertParams.title = subMenu.headerTitle;
        }
        alertParams.onKeyListener = helper;
        helper.dialog = dialogBuilder.create();
        helper.dialog.setOnDismissListener(helper);
        WindowManager.LayoutParams layoutParams = helper.dialog.getWindow().getAttributes();
        // The window type and flag are set before show(), because the attributes must be in place
        // when the dialog window appears.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        helper.dialog.show();
        // The outer callback hears of the submenu only after its dialog is shown.
        MenuPresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        MenuPresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final void updateMenuView() {
        // Before an adapter exists there is nothing to refresh.
        MenuListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        // The new menu is stored before the refresh, so the rows come from it.
        this.menu = menu;
        MenuListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This list never expands or collapses action views, so both hooks report false.
     */
    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    /**
     * No items are flagged as action items.
     */
    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void setCallback(MenuPresenterCallback presenterCallback) {
        throw null;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked position picks the adapter's item, which is performed with this presenter
        // and flags 0.
        MenuModel menuModel = this.menu;
        MenuListAdapter listAdapter = this.adapter;
        menuModel.performItemAction(listAdapter.getItem(position), this, 0);
    }
}
