/*
 * Shows one button that dials "*988" through MobileSipService. The binding lives in a nullable
 * field that is set in onCreateView and cleared in onDestroyView, so it is not held past the
 * view's lifetime.
 */
package com.obmemex.mobile.sip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obmemex.mobile.sip.service.MobileSipService
import com.obmemex.mobile.sip02.databinding.FragmentVoiceMailBinding

class VoiceMailFragment : Fragment() {

    private var _binding : FragmentVoiceMailBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentVoiceMailBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler reaches the binding only while the view exists, because it is attached to a
        // view inside that binding.
        binding.callVoiceMail.setOnClickListener {
            ClientStateManager.isCSL(context)

            MobileSipService.getInstance().checkAndCall("*988", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
