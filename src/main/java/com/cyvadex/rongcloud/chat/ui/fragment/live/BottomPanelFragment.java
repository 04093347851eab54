package com.cyvadex.rongcloud.chat.ui.fragment.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.ui.widget.InputPanel;

/**
 * 直播间底部栏: the input opener, gift and like buttons; the opener swaps the buttons for the
 * input panel, and Back swaps them back.
 */
public class BottomPanelFragment extends Fragment {

    private View buttonPanel;
    private InputPanel inputPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rong_fragment_bottom_panel, container, false);
        buttonPanel = view.findViewById(R.id.rong_bottom_buttons);
        inputPanel = (InputPanel) view.findViewById(R.id.rong_input_panel);
        view.findViewById(R.id.rong_btn_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPanel.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanel.setPanelListener(listener);
    }

    /**
     * 返回键: closes the input panel; false when it was not open.
     */
    public boolean onBackAction() {
        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            buttonPanel.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
