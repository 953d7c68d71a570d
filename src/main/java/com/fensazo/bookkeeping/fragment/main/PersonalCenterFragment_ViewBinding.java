/*
 * Binds the personal-center layout to a PersonalCenterFragment. The constructor finds each view by
 * id under the inflated root and stores it in a fragment field. It gives the clickable ones a
 * listener that forwards to the fragment's one onViewClicked method. The uncast clickable views
 * are also kept in this object, so unbind can later null the fragment's fields and then detach
 * every listener. unbind works once per instance: a second call throws, and between construction
 * and unbind all bound fragment fields are non-null.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how unbind knows it has
     * already run.
     */
    private PersonalCenterFragment target;

    /**
     * Each clickable view is also kept here because unbind nulls the fragment's fields before
     * detaching listeners, and the logout view has no fragment field at all, so these references
     * are the only way back to them.
     */
    private View view2131297000;
    private View view2131296972;
    private View view2131296992;
    private View view2131296999;
    private View view2131296960;
    private View view2131296963;
    private View view2131296993;
    private View view2131296965;
    private View view2131296969;
    private View view2131296961;
    private View view2131296988;
    private View view2131296990;
    private View view2131296966;
    private View view2131296989;
    private View view2131296991;
    private View view2131296994;
    private View view2131296971;
    private View view2131296968;
    private View view2131297007;
    private View view2131297008;
    private View view2131296823;

    /**
     * source is the root of the inflated layout, and every lookup is required: a missing id, or a
     * view that is not of the requested class, throws an IllegalStateException here. A layout out
     * of step with these fields therefore fails at bind time rather than at first use, though
     * fields set before the failure stay assigned.
     */
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the uncast view so the same object can be cast
        // for the fragment, kept for unbind, and given the listener.
        View view;
        // The description string is used only in the failure message, naming the field and method
        // this view serves.
        view = Utils.findRequiredView(source, R.id.personsl_center_skinning, "field 'personslCenterOnlineService' and method 'onViewClicked'");
        target.personslCenterOnlineService = Utils.castView(view, R.id.personsl_center_skinning, "field 'personslCenterOnlineService'", ImageView.class);
        view2131297000 = view;
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap runs onViewClicked once; every listener passes the tapped view, since one
        // handler serves all rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A lookup-only field: no listener and no entry among the view fields above, so unbind
        // only nulls it.
        target.personslCenterRlTitle = Utils.findRequiredViewAsType(source, R.id.personsl_center_rl_title, "field 'personslCenterRlTitle'", RelativeLayout.class);
        // The cast target is the project's CircleImageView, so the view with this id must be that
        // class or a subclass.
        view = Utils.findRequiredView(source, R.id.personsl_center_head_portrait, "field 'personslCenterHeadPortrait' and method 'onViewClicked'");
        target.personslCenterHeadPortrait = Utils.castView(view, R.id.personsl_center_head_portrait, "field 'personslCenterHeadPortrait'", CircleImageView.class);
        view2131296972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Being cast to TextView lets the fragment call TextView methods on this field directly.
        view = Utils.findRequiredView(source, R.id.personsl_center_login, "field 'personslCenterLogin' and method 'onViewClicked'");
        target.personslCenterLogin = Utils.castView(view, R.id.personsl_center_login, "field 'personslCenterLogin'", TextView.class);
        view2131296992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This image is only looked up; clicks for sharing the app are taken by the row bound
        // next.
        target.personslCenterShare = Utils.findRequiredViewAsType(source, R.id.personsl_center_share, "field 'personslCenterShare'", ImageView.class);
        // The listener sits on the LinearLayout row, so a tap on a child view that is not itself
        // clickable is handled by the row.
        view = Utils.findRequiredView(source, R.id.personsl_center_share_app, "field 'personslCenterShareApp' and method 'onViewClicked'");
        target.personslCenterShareApp = Utils.castView(view, R.id.personsl_center_share_app, "field 'personslCenterShareApp'", LinearLayout.class);
        view2131296999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // About-us row, bound and made clickable the same way; across these blocks only the id,
        // the field and the cast class differ.
        view = Utils.findRequiredView(source, R.id.personsl_center_about_us, "field 'personslCenterAboutUs' and method 'onViewClicked'");
        target.personslCenterAboutUs = Utils.castView(view, R.id.personsl_center_about_us, "field 'personslCenterAboutUs'", LinearLayout.class);
        view2131296960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Lookup only; the version text gets no listener, unlike the check-version row bound next.
        target.personslCenterCurrentVersion = Utils.findRequiredViewAsType(source, R.id.personsl_center_current_version, "field 'personslCenterCurrentVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personsl_center_check_version, "field 'personslCenterCheckVersion' and method 'onViewClicked'");
        target.personslCenterCheckVersion = Utils.castView(view, R.id.personsl_center_check_version, "field 'personslCenterCheckVersion'", LinearLayout.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as plain View with no cast, so any view class in the layout is accepted for this
        // id.
        target.personslCenterVi1 = Utils.findRequiredView(source, R.id.personsl_center_vi1, "field 'personslCenterVi1'");
        // Rows from here through the account row are all LinearLayout casts with the forwarding
        // listener; a row whose layout view changes class needs its cast changed too.
        view = Utils.findRequiredView(source, R.id.personsl_center_my_member, "field 'personslCenterMyMember' and method 'onViewClicked'");
        target.personslCenterMyMember = Utils.castView(view, R.id.personsl_center_my_member, "field 'personslCenterMyMember'", LinearLayout.class);
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each clickable view gets three steps: cast into the fragment field, uncast view kept,
        // forwarding listener set; unbind later nulls the field, removes the listener and drops
        // the kept view.
        view = Utils.findRequiredView(source, R.id.personsl_center_cloud, "field 'personslCenterCloud' and method 'onViewClicked'");
        target.personslCenterCloud = Utils.castView(view, R.id.personsl_center_cloud, "field 'personslCenterCloud'", LinearLayout.class);
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personsl_center_exchange_rate, "field 'personslCenterExchangeRate' and method 'onViewClicked'");
        target.personslCenterExchangeRate = Utils.castView(view, R.id.personsl_center_exchange_rate, "field 'personslCenterExchangeRate'", LinearLayout.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personsl_center_account, "field 'personslCenterAccount' and method 'onViewClicked'");
        target.personslCenterAccount = Utils.castView(view, R.id.personsl_center_account, "field 'personslCenterAccount'", LinearLayout.class);
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The next three views are lookup-only and need no stored copy; unbind just nulls them on
        // the fragment.
        target.personslCenterLl2 = Utils.findRequiredViewAsType(source, R.id.personsl_center_ll2, "field 'personslCenterLl2'", LinearLayout.class);
        target.personslCenterVi2 = Utils.findRequiredView(source, R.id.personsl_center_vi2, "field 'personslCenterVi2'");
        // findRequiredViewAsType does the find and the cast in one call, for views that need no
        // listener.
        target.personslCenterCalculator = Utils.findRequiredViewAsType(source, R.id.personsl_center_calculator, "field 'personslCenterCalculator'", ImageView.class);
        // The listener goes on the calculator row; the calculator image looked up just above gets
        // none.
        view = Utils.findRequiredView(source, R.id.personsl_center_ll_calculator, "field 'personslCenterLlCalculator' and method 'onViewClicked'");
        target.personslCenterLlCalculator = Utils.castView(view, R.id.personsl_center_ll_calculator, "field 'personslCenterLlCalculator'", LinearLayout.class);
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterInvoiceAssistant = Utils.findRequiredViewAsType(source, R.id.personsl_center_invoice_assistant, "field 'personslCenterInvoiceAssistant'", ImageView.class);
        // The invoice-assistant image above stays lookup-only; the row here takes the clicks.
        view = Utils.findRequiredView(source, R.id.personsl_center_ll_invoice_assistant, "field 'personslCenterLlInvoiceAssistant' and method 'onViewClicked'");
        target.personslCenterLlInvoiceAssistant = Utils.castView(view, R.id.personsl_center_ll_invoice_assistant, "field 'personslCenterLlInvoiceAssistant'", LinearLayout.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.personsl_center_contact_customer_service, "field 'personslCenterContactCustomerService' and method 'onViewClicked'");
        target.personslCenterContactCustomerService = Utils.castView(view, R.id.personsl_center_contact_customer_service, "field 'personslCenterContactCustomerService'", LinearLayout.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterExportData = Utils.findRequiredViewAsType(source, R.id.personsl_center_export_data, "field 'personslCenterExportData'", ImageView.class);
        // Same split as the calculator and invoice rows: the image above is lookup-only, the row
        // here takes clicks.
        view = Utils.findRequiredView(source, R.id.personsl_center_ll_export_data, "field 'personslCenterLlExportData' and method 'onViewClicked'");
        target.personslCenterLlExportData = Utils.castView(view, R.id.personsl_center_ll_export_data, "field 'personslCenterLlExportData'", LinearLayout.class);
        view2131296989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterUnlockPassword = Utils.findRequiredViewAsType(source, R.id.personsl_center_unlock_password, "field 'personslCenterUnlockPassword'", ImageView.class);
        // The unlock-password row follows the same image-then-row pattern; only the row is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.personsl_center_ll_unlock_password, "field 'personslCenterLlUnlockPassword' and method 'onViewClicked'");
        target.personslCenterLlUnlockPassword = Utils.castView(view, R.id.personsl_center_ll_unlock_password, "field 'personslCenterLlUnlockPassword'", LinearLayout.class);
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here to the feedback row runs a block of lookup-only views, nulled in unbind in the
        // same order.
        target.personslCenterVip = Utils.findRequiredViewAsType(source, R.id.personsl_center_vip, "field 'personslCenterVip'", ImageView.class);
        target.pcName = Utils.findRequiredViewAsType(source, R.id.pc_name, "field 'pcName'", TextView.class);
        target.personslCenterIvMyMember = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_my_member, "field 'personslCenterIvMyMember'", ImageView.class);
        target.personslIvCenterCloud = Utils.findRequiredViewAsType(source, R.id.personsl_iv_center_cloud, "field 'personslIvCenterCloud'", ImageView.class);
        target.personslCenterIvExchangeRate = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_exchange_rate, "field 'personslCenterIvExchangeRate'", ImageView.class);
        target.personslCenterIvAccount = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_account, "field 'personslCenterIvAccount'", ImageView.class);
        // Unlike the ImageView lookups around it, this one casts to TextView, so the layout must
        // hold a TextView for this id.
        target.personslCenterIvCalculator = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_calculator, "field 'personslCenterIvCalculator'", TextView.class);
        target.personslCenterIvcustomerService = Utils.findRequiredViewAsType(source, R.id.personsl_center_ivcustomer_service, "field 'personslCenterIvcustomerService'", ImageView.class);
        target.personslCenterIvCheckVersion = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_check_version, "field 'personslCenterIvCheckVersion'", ImageView.class);
        target.personslCenterIvAboutUs = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_about_us, "field 'personslCenterIvAboutUs'", ImageView.class);
        target.fpCustomerServiceQq = Utils.findRequiredViewAsType(source, R.id.fp_customer_service_qq, "field 'fpCustomerServiceQq'", TextView.class);
        target.personslCenterIvFeedback = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_feedback, "field 'personslCenterIvFeedback'", ImageView.class);
        // The feedback row joins the other clickable rows in calling the same onViewClicked with
        // itself as the argument.
        view = Utils.findRequiredView(source, R.id.personsl_center_feedback, "field 'personslCenterFeedback' and method 'onViewClicked'");
        target.personslCenterFeedback = Utils.castView(view, R.id.personsl_center_feedback, "field 'personslCenterFeedback'", LinearLayout.class);
        view2131296971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The image here is lookup-only and the row after it is clickable, as with feedback just
        // above.
        target.personslCenterIvDesktopWidget = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_desktop_widget, "field 'personslCenterIvDesktopWidget'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.personsl_center_desktop_widget, "field 'personslCenterDesktopWidget' and method 'onViewClicked'");
        target.personslCenterDesktopWidget = Utils.castView(view, R.id.personsl_center_desktop_widget, "field 'personslCenterDesktopWidget'", LinearLayout.class);
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Neither the sound Switch nor its row gets a listener in this class, so toggling the
        // switch makes no onViewClicked call.
        target.personslCenterIvSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_sound_switch, "field 'personslCenterIvSoundSwitch'", ImageView.class);
        target.personslCenterSwSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_sw_sound_switch, "field 'personslCenterSwSoundSwitch'", Switch.class);
        target.personslCenterSoundSwitch = Utils.findRequiredViewAsType(source, R.id.personsl_center_sound_switch, "field 'personslCenterSoundSwitch'", LinearLayout.class);
        // These containers are lookup-only and must be of these classes or subclasses, or the cast
        // throws.
        target.personslCenterCl = Utils.findRequiredViewAsType(source, R.id.personsl_center_cl, "field 'personslCenterCl'", ConstraintLayout.class);
        target.personslCenterLl1 = Utils.findRequiredViewAsType(source, R.id.personsl_center_ll1, "field 'personslCenterLl1'", LinearLayout.class);
        target.personslCenterIvYszc = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_yszc, "field 'personslCenterIvYszc'", ImageView.class);
        // The yszc and yhxy rows are bound in this order, to view2131297008 then view2131297007;
        // unbind detaches both, so their order has no effect.
        view = Utils.findRequiredView(source, R.id.personsl_center_yszc, "field 'personslCenterYszc' and method 'onViewClicked'");
        target.personslCenterYszc = Utils.castView(view, R.id.personsl_center_yszc, "field 'personslCenterYszc'", LinearLayout.class);
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterIvYhxy = Utils.findRequiredViewAsType(source, R.id.personsl_center_iv_yhxy, "field 'personslCenterIvYhxy'", ImageView.class);
        // Bound after the yszc row and stored in view2131297007; like every clickable view, its
        // kept reference is cleared in unbind.
        view = Utils.findRequiredView(source, R.id.personsl_center_yhxy, "field 'personslCenterYhxy' and method 'onViewClicked'");
        target.personslCenterYhxy = Utils.castView(view, R.id.personsl_center_yhxy, "field 'personslCenterYhxy'", LinearLayout.class);
        view2131297007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterOneclickSharingIv = Utils.findRequiredViewAsType(source, R.id.personsl_center_oneclick_sharing_iv, "field 'personslCenterOneclickSharingIv'", ImageView.class);
        // The one-click sharing row is clickable; the plain View bound right after it is looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.personsl_center_oneclick_sharing, "field 'personslCenterOneclickSharing' and method 'onViewClicked'");
        target.personslCenterOneclickSharing = Utils.castView(view, R.id.personsl_center_oneclick_sharing, "field 'personslCenterOneclickSharing'", LinearLayout.class);
        view2131296994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personslCenterOneclickSharingView = Utils.findRequiredView(source, R.id.personsl_center_oneclick_sharing_view, "field 'personslCenterOneclickSharingView'");
        // The logout view is looked up only for its click; the fragment keeps no field for it, so
        // the view field set next is the only reference held.
        view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The target is taken into a local and the field cleared before any other step, so a second
     * call fails the null check even if a later step throws; then come the fragment fields, then
     * the listeners.
     */
    @Override
    public void unbind() {
        PersonalCenterFragment target = this.target;
        // A second unbind throws and changes nothing, since the check comes before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling these drops the fragment's references to the old views; fragment code that reads
        // them after unbind gets null.
        target.personslCenterOnlineService = null;
        target.personslCenterRlTitle = null;
        target.personslCenterHeadPortrait = null;
        target.personslCenterLogin = null;
        target.personslCenterShare = null;
        target.personslCenterShareApp = null;
        target.personslCenterAboutUs = null;
        target.personslCenterCurrentVersion = null;
        target.personslCenterCheckVersion = null;
        target.personslCenterVi1 = null;
        target.personslCenterMyMember = null;
        target.personslCenterCloud = null;
        target.personslCenterExchangeRate = null;
        target.personslCenterAccount = null;
        target.personslCenterLl2 = null;
        target.personslCenterVi2 = null;
        target.personslCenterCalculator = null;
        target.personslCenterLlCalculator = null;
        target.personslCenterInvoiceAssistant = null;
        target.personslCenterLlInvoiceAssistant = null;
        target.personslCenterContactCustomerService = null;
        target.personslCenterExportData = null;
        target.personslCenterLlExportData = null;
        target.personslCenterUnlockPassword = null;
        target.personslCenterLlUnlockPassword = null;
        // A field added to the constructor needs a matching null line here, or the fragment keeps
        // holding the old view.
        target.personslCenterVip = null;
        target.pcName = null;
        target.personslCenterIvMyMember = null;
        target.personslIvCenterCloud = null;
        target.personslCenterIvExchangeRate = null;
        target.personslCenterIvAccount = null;
        target.personslCenterIvCalculator = null;
        target.personslCenterIvcustomerService = null;
        target.personslCenterIvCheckVersion = null;
        target.personslCenterIvAboutUs = null;
        target.fpCustomerServiceQq = null;
        target.personslCenterIvFeedback = null;
        target.personslCenterFeedback = null;
        target.personslCenterIvDesktopWidget = null;
        target.personslCenterDesktopWidget = null;
        target.personslCenterIvSoundSwitch = null;
        // The sound Switch field is nulled like any other, even though it never had a listener.
        target.personslCenterSwSoundSwitch = null;
        target.personslCenterSoundSwitch = null;
        target.personslCenterCl = null;
        target.personslCenterLl1 = null;
        target.personslCenterIvYszc = null;
        target.personslCenterYszc = null;
        target.personslCenterIvYhxy = null;
        target.personslCenterYhxy = null;
        target.personslCenterOneclickSharingIv = null;
        target.personslCenterOneclickSharing = null;
        target.personslCenterOneclickSharingView = null;

        // Each anonymous listener captures target, so removing it drops the view's path back to
        // the fragment; nulling the field then drops this object's own reference to the view.
        view2131297000.setOnClickListener(null);
        view2131297000 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131296992.setOnClickListener(null);
        view2131296992 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131296960.setOnClickListener(null);
        view2131296960 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131296971.setOnClickListener(null);
        view2131296971 = null;
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        // A clickable view added in the constructor needs both a detach line and a nulling line
        // here, or its listener stays on the view.
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297007.setOnClickListener(null);
        view2131297007 = null;
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        // The logout view is reachable only through this field, so this is the one place its
        // listener is removed.
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
    }
}
