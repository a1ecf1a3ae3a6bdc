/*
 * Success and failure callbacks for an address load, both carrying an isload flag.
 */
package com.torlazo.lewen.ui.view;

import com.torlazo.lewen.model.AddressModel;

public interface IAddressView {
    void onAddressSuccess(AddressModel model, boolean isload);
    void onAddressFailed(boolean isload);
}
