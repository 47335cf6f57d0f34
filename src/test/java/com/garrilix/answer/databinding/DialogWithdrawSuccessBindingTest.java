package com.garrilix.answer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.garrilix.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogWithdrawSuccessBindingTest {

    @Test
    public void inflatesItsLayoutAndHandsOutItsViews() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        DialogWithdrawSuccessBinding binding = DialogWithdrawSuccessBinding.inflate(inflater, parent, true);

        assertTrue(binding instanceof DialogWithdrawSuccessBindingImpl);
        assertEquals(1, parent.getChildCount());
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        assertTrue(binding.getRoot().findViewById(R.id.tv_withdraw_num) instanceof AppCompatTextView);
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
