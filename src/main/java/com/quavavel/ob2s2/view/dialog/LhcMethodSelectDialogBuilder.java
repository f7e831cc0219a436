/*
 * Builds a bottom-sheet dialog with up to nine radio options for choosing a play method. Each
 * option's title comes from Constant.tableTitleList, and the option that is checked first comes
 * from Constant.XGLHC_METHOD_CHECKED. The caller sets an OptionItemOnClickListener and then calls
 * builde, which creates the dialog and inflates the content. A tap on option n dismisses the
 * dialog and reports the zero-based index n-1. Options without a title stay hidden.
 */
package com.quavavel.ob2s2.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogLhcMethodSelectBinding;
import com.quavavel.ob2s2.global.Constant;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

public class LhcMethodSelectDialogBuilder {

    /**
     * Receives the chosen zero-based index; it must be set before the user taps an option.
     */
    private OptionItemOnClickListener optionItemOnClickListener;
    private Context context;
    /**
     * Binding of the inflated content, used to show and hide the nine options and set their
     * titles.
     */
    private DialogLhcMethodSelectBinding binding;
    /**
     * The dialog most recently created by builde; the option handlers dismiss this instance.
     */
    private BottomSheetGridDialog dialog;

    public LhcMethodSelectDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Inflates the content, checks the stored option, wires the nine click handlers and then shows
     * only the titled options. The dialog field is assigned in builde before this runs.
     */
    private View buildeView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lhc_method_select, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Binds the view that was already inflated, so the findViewById lookups and the binding
        // fields refer to the same widgets.
        binding = DataBindingUtil.bind(view);

        // Values 0 to 8 check ll_scroll_01 to ll_scroll_09 (value plus one); any other value
        // leaves every option unchecked.
        switch (Constant.XGLHC_METHOD_CHECKED) {
            case 0:
                ((RadioButton) view.findViewById(R.id.ll_scroll_01)).setChecked(true);
                break;
            case 1:
                ((RadioButton) view.findViewById(R.id.ll_scroll_02)).setChecked(true);
                break;
            case 2:
                ((RadioButton) view.findViewById(R.id.ll_scroll_03)).setChecked(true);
                break;
            case 3:
                ((RadioButton) view.findViewById(R.id.ll_scroll_04)).setChecked(true);
                break;
            case 4:
                ((RadioButton) view.findViewById(R.id.ll_scroll_05)).setChecked(true);
                break;
            case 5:
                ((RadioButton) view.findViewById(R.id.ll_scroll_06)).setChecked(true);
                break;
            case 6:
                ((RadioButton) view.findViewById(R.id.ll_scroll_07)).setChecked(true);
                break;
            case 7:
                ((RadioButton) view.findViewById(R.id.ll_scroll_08)).setChecked(true);
                break;
            case 8:
                ((RadioButton) view.findViewById(R.id.ll_scroll_09)).setChecked(true);
                break;
        }
        // Each handler follows the same pattern: dismiss the dialog, then report its fixed index.
        // For example, ll_scroll_03 reports 2.
        view.findViewById(R.id.ll_scroll_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // No null check, so a tap before setOptionItemOnClickListener throws
                // NullPointerException after the dialog has closed.
                optionItemOnClickListener.onOptionItemOnClick(0);
            }
        });
        view.findViewById(R.id.ll_scroll_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(1);
            }
        });
        view.findViewById(R.id.ll_scroll_03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(2);
            }
        });
        view.findViewById(R.id.ll_scroll_04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(3);
            }
        });
        view.findViewById(R.id.ll_scroll_05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(4);
            }
        });
        view.findViewById(R.id.ll_scroll_06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(5);
            }
        });
        view.findViewById(R.id.ll_scroll_07).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(6);
            }
        });
        view.findViewById(R.id.ll_scroll_08).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(7);
            }
        });
        view.findViewById(R.id.ll_scroll_09).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                optionItemOnClickListener.onOptionItemOnClick(8);
            }
        });

        // All nine options are hidden first, so only those that receive a title from the loop
        // below become visible.
        binding.llScroll01.setVisibility(View.GONE);
        binding.llScroll02.setVisibility(View.GONE);
        binding.llScroll03.setVisibility(View.GONE);
        binding.llScroll04.setVisibility(View.GONE);
        binding.llScroll05.setVisibility(View.GONE);
        binding.llScroll06.setVisibility(View.GONE);
        binding.llScroll07.setVisibility(View.GONE);
        binding.llScroll08.setVisibility(View.GONE);
        binding.llScroll09.setVisibility(View.GONE);
        // One title per option in list order. For example, five titles show options 01 to 05 and
        // leave 06 to 09 hidden; titles past the ninth match no case and are dropped.
        for (int index = 0; index < Constant.tableTitleList.size(); index++) {
            setLlscrollText(Constant.tableTitleList.get(index), binding, index);
        }

        return view;
    }

    /**
     * Maps a zero-based index to its option, sets the text and makes it visible; indexes outside 0
     * to 8 do nothing.
     */
    private void setLlscrollText(String strTitle, DialogLhcMethodSelectBinding binding, int index) {
        switch (index) {
            case 0:
                binding.llScroll01.setVisibility(View.VISIBLE);
                binding.llScroll01.setText(strTitle);
                break;
            case 1:
                binding.llScroll02.setText(strTitle);
                binding.llScroll02.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llScroll03.setText(strTitle);
                binding.llScroll03.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.llScroll04.setText(strTitle);
                binding.llScroll04.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.llScroll05.setText(strTitle);
                binding.llScroll05.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.llScroll06.setText(strTitle);
                binding.llScroll06.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.llScroll07.setText(strTitle);
                binding.llScroll07.setVisibility(View.VISIBLE);
                break;
            case 7:
                binding.llScroll08.setText(strTitle);
                binding.llScroll08.setVisibility(View.VISIBLE);
                break;
            case 8:
                binding.llScroll09.setText(strTitle);
                binding.llScroll09.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Each call creates a new dialog and a new content view and replaces the dialog field, so the
     * handlers dismiss the most recent dialog.
     */
    public BottomSheetGridDialog builde() {
        dialog = new BottomSheetGridDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // buildeView runs after dialog is assigned, so the dialog != null checks in the handlers
        // pass.
        dialog.setContentView(buildeView());
        return dialog;
    }

    public OptionItemOnClickListener getOptionItemOnClickListener() {
        return optionItemOnClickListener;
    }

    public void setOptionItemOnClickListener(OptionItemOnClickListener optionItemOnClickListener) {
        this.optionItemOnClickListener = optionItemOnClickListener;
    }


    /**
     * 玩法选项点击监听器
     */
    public interface OptionItemOnClickListener {
        /**
         * method is the zero-based position of the tapped option, from 0 to 8.
         */
        void onOptionItemOnClick(int method);

    }
}
