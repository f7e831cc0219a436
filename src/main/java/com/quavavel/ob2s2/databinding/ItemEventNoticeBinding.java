/*
 * Holds the views of one event-notice list row and fills its title and time texts from an
 * EventNoticeBean.EventBean. setBean and setItemClick each store their value and then run apply,
 * so they can be called in either order. A click on the row root goes through
 * _internalCallbackOnClick to the adapter's listener, together with the bean held at that moment.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.generated.callback.OnClickListener;
import com.quavavel.ob2s2.ui.message.EventNoticeAdapter;

public class ItemEventNoticeBinding extends BaseBinding implements OnClickListener.Listener {
    public final LinearLayout oldEventTipTxtLay;
    private EventNoticeBean.EventBean bean;
    private EventNoticeAdapter.EventListener itemClick;

    public ItemEventNoticeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        oldEventTipTxtLay = root.findViewById(R.id.old_event_tip_txt_lay);
        // The whole row is clickable; the 1 comes back as sourceId, and the handler does not check
        // it.
        root.setOnClickListener(new OnClickListener(this, 1));
    }

    public void setBean(EventNoticeBean.EventBean bean) {
        this.bean = bean;
        apply();
    }

    public void setItemClick(EventNoticeAdapter.EventListener itemClick) {
        this.itemClick = itemClick;
        apply();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener and the bean are both read at click time, so a click before setBean passes
        // a null bean.
        if (itemClick != null) itemClick.itemClick(callbackArg_0, bean);
    }

    @Override
    protected void apply() {
        // setItemClick alone writes no text, because nothing is bound until a bean exists.
        if (bean == null) return;
        ((TextView) getRoot().findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) getRoot().findViewById(R.id.tv_time)).setText(bean.getTi());
    }
}
