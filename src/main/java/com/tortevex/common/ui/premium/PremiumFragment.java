/*
 * Shows the premium upsell screen and runs a one-time in-app purchase of the "premium" product
 * through the Play billing service, which is bound in onCreate. Once the service connects, the
 * button label gets the product price. A tap asks the service for a buy intent and launches it
 * with request code 1001, and the result comes back in onActivityResult. A successful or
 * already-owned purchase sets BillingManager to premium, then either notifies MainActivity or
 * finishes the host activity with RESULT_OK. Purchases are also reported to Answers and Facebook,
 * using the price and currency looked up from the service.
 */
package com.tortevex.common.ui.premium;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.facebook.appevents.AppEventsLogger;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutPlan;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.sets.MainActivity;

import app.stretching.StretchingDataSource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumFragment extends Fragment {

	/**
	 * Set by the connection callback and cleared on disconnect; binding is asynchronous, so
	 * updatePriceLabel and startPurchase check it for null because a tap can come before the
	 * service connects.
	 */
	IInAppBillingService billingService;
	private BillingManager premiumManager;
	private WorkoutPlan repository;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_premium, container, false);
	}

	/**
	 * Returns true as soon as any set in the repository is shuffled, and false for an empty list.
	 */
	private boolean hasUnlockedSet() {
		for (WorkoutConfig c : repository.getItems()) {
			if (c.isShuffled()) {
				return true;
			}
		}
		return false;
	}

	private boolean hasChallengesAccess() {
		return repository.isChallengesEnabled();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.btn_premium).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startPurchase();
			}
		});

		View uSet = view.findViewById(R.id.item_unlock);
		View uChal = view.findViewById(R.id.item_challenges);
		View uFor = view.findViewById(R.id.item_forever);

		// Exactly one of the three benefit rows stays visible. Because of the check order, an
		// unlocked set wins over challenge access, and the forever row shows only when neither
		// holds.
		if (hasUnlockedSet()) {
			// has unlocked set
			uSet.setVisibility(View.VISIBLE);
			uChal.setVisibility(View.GONE);
			uFor.setVisibility(View.GONE);

		} else if (hasChallengesAccess()) {
			// has unlocked challenges
			uSet.setVisibility(View.GONE);
			uChal.setVisibility(View.VISIBLE);
			uFor.setVisibility(View.GONE);

		} else {
			// no access to unlocked set and challenges
			uSet.setVisibility(View.GONE);
			uChal.setVisibility(View.GONE);
			uFor.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both fields must be set here, because onViewCreated reads the repository and onCreate
		// runs before the view exists.
		premiumManager = new BillingManager(getContext());
		repository = StretchingDataSource.getInstance(getContext());

		// The bind is aimed explicitly at the Play Store package, and the connection arrives later
		// through billingConnection.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		getContext().bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The price lookup starts from the connect callback because that is the first point where
	 * billingService is usable; if the view is not built yet, updatePriceLabel leaves the button
	 * text alone.
	 */
	ServiceConnection billingConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			billingService = IInAppBillingService.Stub.asInterface(service);
			updatePriceLabel();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			billingService = null;
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingService != null) {
			getContext().unbindService(billingConnection);
		}
	}

	/**
	 * Queries details for the single "premium" SKU and appends its formatted price to the button,
	 * so a price string of "$4.99" gives the go-premium text followed by " ($4.99)". The label
	 * stays unchanged on a non-zero response code, a details list not holding exactly one entry, a
	 * missing context or a missing view. Remote and JSON errors are only printed.
	 */
	private void updatePriceLabel() {
		Context c = getContext();
		if (billingService != null && c != null) {

			Bundle querySkus = new Bundle();
			ArrayList<String> skus = new ArrayList<>();
			skus.add("premium");
			querySkus.putStringArrayList("ITEM_ID_LIST", skus);

			try {
				Bundle skuDetails = billingService.getSkuDetails(3, c.getPackageName(), "inapp", querySkus);

				int response = skuDetails.getInt("RESPONSE_CODE");
				if (response == 0) {
					ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
					if (responseList != null && responseList.size() == 1) {
						String thisResponse = responseList.get(0);
						JSONObject object = new JSONObject(thisResponse);
						String priceText = object.getString("price");
						View v = getView();
						if (v != null) {
							((Button) v.findViewById(R.id.btn_premium)).setText(getString(R.string.action_go_premium) + " (" + priceText +
								")");
						}
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Response 0 opens the purchase UI. Response 7 is treated as already owned and unlocks at
	 * once. Any other code shows a toast and sends the response bundle to Crashlytics.
	 */
	private void startPurchase() {
		if (billingService != null) {
			try {
				Bundle buyIntentBundle = billingService
					.getBuyIntent(3, getContext().getPackageName(), "premium", "inapp", null);
				int response = buyIntentBundle.getInt("RESPONSE_CODE");
				if (response == 0) {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					// Request code 1001 must match the check in onActivityResult, or the purchase
					// result is dropped.
					startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0, null);

				} else if (response == 7) {
					// already purchased
					onPurchaseSuccess();
				} else {
					Toast.makeText(getContext(), "In-app Billing not available", Toast.LENGTH_SHORT).show();
					Crashlytics.log(buyIntentBundle.toString());
					Crashlytics.logException(new Exception("InvalidPurchaseResponseException"));
				}

			} catch (RemoteException | IntentSender.SendIntentException e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		} else {
			Toast.makeText(getContext(), "In-app Billing not ready, please try again", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Logs the purchase to Facebook app events, tagged as a product with the SKU as content id.
	 */
	private void logFacebookPurchase(BigDecimal price, Currency currency, String sku) {
		AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
		Bundle fbBundle = new Bundle();
		fbBundle.putString("fb_content_type", "product");
		fbBundle.putString("fb_content_id", sku);
		logger.logPurchase(price, currency, fbBundle);
	}

	/**
	 * Records a successful purchase event in Answers with price, currency, title and SKU.
	 */
	private void logAnswersPurchase(BigDecimal price, Currency currency, String name, String sku) {
		PurchaseEvent purchaseEvent = new PurchaseEvent()
			.putItemPrice(price)
			.putCurrency(currency)
			.putItemName(name)
			.putItemId(sku)
			.putSuccess(true);
		Answers.getInstance().logPurchase(purchaseEvent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 1001 is handled. The unlock below runs even if the purchase
		// JSON fails to parse, since parsing only feeds analytics.
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");
					Log.d("PremiumFragment", "purchased sku:" + sku);
					logPurchasedSku(sku);
				} catch (JSONException e) {
					e.printStackTrace();
					Crashlytics.logException(e);
				}

				onPurchaseSuccess();
			}
		}

	}

	/**
	 * Fetches details for the bought SKU to log price, currency and title. The price comes from
	 * micros: 4990000 micros divided by 1000000 gives 4.99. Any exception, including a currency
	 * code that Currency does not know, is printed and only skips logging.
	 */
	private void logPurchasedSku(String sku) {
		try {
			ArrayList<String> skus = new ArrayList<>();
			skus.add(sku);
			Bundle query = new Bundle();
			query.putStringArrayList("ITEM_ID_LIST", skus);

			Bundle skuDetails = billingService
				.getSkuDetails(3, getContext().getPackageName(), "inapp", query);

			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				String thisResponse = responseList.get(0);
				JSONObject object = new JSONObject(thisResponse);
				long priceMicros = object.getLong("price_amount_micros");
				BigDecimal price = BigDecimal.valueOf(priceMicros).divide(BigDecimal.valueOf(1000000));
				String currency = object.getString("price_currency_code");
				String title = object.getString("title");
				String productId = object.getString("productId");

				Currency currencyObj = Currency.getInstance(currency);

				logAnswersPurchase(price, currencyObj, title, productId);
				logFacebookPurchase(price, currencyObj, productId);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Premium is stored before the host reacts, so the dashboard MainActivity rebuilds reads the
	 * new state. In another host, RESULT_OK and finish let a caller that started it for result,
	 * such as ExerciseSetsFragment with request code 10, refresh itself.
	 */
	private void onPurchaseSuccess() {
		premiumManager.setPremium(true);
		Toast.makeText(getContext(), R.string.premium_thank, Toast.LENGTH_SHORT).show();

		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).onPremiumUnlocked();
		} else {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}

	}

}
