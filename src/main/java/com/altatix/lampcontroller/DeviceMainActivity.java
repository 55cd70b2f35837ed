/*
 * Shows the app's main screen, a grid of up to 13 area slots built from per-area count fields on
 * I.P, and owns the Bluetooth link that other screens reach through the static getNetState and
 * deviceStop. On onResume, setLayoutAreas turns each non-zero count into a string key in areas,
 * and getAreaDrawable and getAreaText map each key to an icon, a curtain overlay and a label.
 * Tapping a slot opens CurtainActivity or LampActivity with that key. In onStart the link setup
 * runs: it asks to enable Bluetooth if needed, creates one static RemoconManager, lets the user
 * pick a device in DeviceListDailog, then connects in connectDevice. Link events come back as
 * Handler messages that update the progress dialog, the connection status and a hex log. A
 * registered broadcast can tear down an idle manager and run the same setup again.
 */
package com.altatix.lampcontroller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.altatix.lampcontroller.common.ConfigData;
import com.altatix.lampcontroller.common.I;
import com.altatix.protocols.BluetoothControl;
import com.altatix.protocols.RemoconManager;

import java.util.Locale;

public class DeviceMainActivity extends BaseActivity
{
  private static final String TAG = "AreaActivity";

  /**
   * Request codes that onActivityResult uses to tell the device picker's result from the
   * enable-Bluetooth prompt's result.
   */
  private static final int REQUEST_CONNECT_DEVICE_INSECURE = 1;

  private static final int REQUEST_ENABLE_BT = 2;

  /**
   * Message codes dispatched in mHandler.handleMessage; for MESSAGE_STATE_CHANGE arg1 holds the
   * new state, and for MESSAGE_READ arg1 holds how many bytes of obj are valid.
   */
  public static final int MESSAGE_STATE_CHANGE = 1;
  public static final int MESSAGE_READ = 2;
  public static final int MESSAGE_RESPONSE = 3;
  public static final int MESSAGE_WRITE = 4;
  public static final int MESSAGE_DEVICE_NAME = 5;
  public static final int MESSAGE_TOAST = 6;

  /**
   * Bundle keys that mHandler reads from the MESSAGE_DEVICE_NAME and MESSAGE_TOAST messages.
   */
  public static final String DEVICE_NAME = "device_name";
  public static final String TOAST = "toast";

  private BluetoothAdapter mBluetoothAdapter;

  private ArrayAdapter<String> mConversationArrayAdapter;

  private String mConnectedDeviceName = null;

  /**
   * Static, so one manager is shared by every instance of this activity and outlives any one of
   * them until deviceStop clears it; onStart and the receiver create a new one only while it is
   * null.
   */
  private static RemoconManager mRemoconManager;
  /**
   * Built on the first showProgress call and reused after that, so the activity only ever holds
   * one dialog.
   */
  private ProgressDialog mPd;

  /**
   * Set by connectDevice before the connect attempt and saved only once the handler sees
   * STATE_CONNECTED.
   */
  private String mAddress;

  /**
   * Slot keys in screen order, rebuilt by setLayoutAreas; entry k belongs to slot k+1, and
   * unfilled entries stay null.
   */
  private String[] areas = new String[15];

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestWindowFeature has to come before setContentView, or Android throws at runtime.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.device_main_activity);
    
    setTitleBar(getString(R.string.app_name), false, null, true, "add_button");

    // Log of the frames sent and received on the link.
    mConversationArrayAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

    initLayout();

    // If the device has no adapter, setBTAdapter calls finish() here, and Android then goes
    // straight to onDestroy without running onStart, so onStart never sees a null adapter.
    setBTAdapter();

    // Registered in onCreate and unregistered in onDestroy, so the receiver stays active while the
    // activity sits in the background.
    RegistReceiverFilter();
  }

  /**
   * All 13 slot containers share one listener, mOnArea, which tells them apart by view id.
   */
  private void initLayout(){
    findViewById(R.id.layout_area_1).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_2).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_3).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_4).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_5).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_6).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_7).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_8).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_9).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_10).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_11).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_12).setOnClickListener(mOnArea);
    findViewById(R.id.layout_area_13).setOnClickListener(mOnArea);
  }

  /**
   * Rebuilds the grid from scratch on every onResume: it reads the counts, fills areas with one
   * key per non-zero count in a fixed order, styles the first numbers slots, then shows only as
   * many rows and right-hand slots as there are keys.
   */
  private void setLayoutAreas() {

    // Called first so the count fields read below are current.
    I.P.getLampCountPreferences();

    // Clearing the keys drops any area whose count has fallen to zero since the last rebuild.
    for(int i = 0; i < areas.length; i++) areas[i] = null;

    // Each condition counted here matches one key block below, so numbers ends up equal to the
    // number of keys filled, from 0 up to 13.
    int numbers = 0;
    if(I.P.countLivingRoom > 0) numbers++;
    if(I.P.countBedroom > 0) numbers++;
    if(I.P.countInnerRoom > 0) numbers++;
    if(I.P.countStudy > 0) numbers++;
    if(I.P.countKitchen > 0) numbers++;
    if(I.P.countLobby > 0) numbers++;
    if(I.P.countBalcony > 0) numbers++;
    if(I.P.countCorridor > 0) numbers++;

    if(I.P.countLivingroomCurtain > 0) numbers++;
    if(I.P.countBedroomCurtain > 0) numbers++;
    if(I.P.countInnerRoomCurtain > 0) numbers++;
    if(I.P.countStudyCurtain > 0) numbers++;
    if(I.P.countKitchenCurtain > 0) numbers++;


    // Every row starts hidden and every even slot starts INVISIBLE rather than GONE, so a lone
    // last slot keeps its place in the row instead of stretching.
    findViewById(R.id.layout_row_1).setVisibility(View.GONE);
    findViewById(R.id.area_2).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_2).setVisibility(View.GONE);
    findViewById(R.id.area_4).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_3).setVisibility(View.GONE);
    findViewById(R.id.area_6).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_4).setVisibility(View.GONE);
    findViewById(R.id.area_8).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_5).setVisibility(View.GONE);
    findViewById(R.id.area_10).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_6).setVisibility(View.GONE);
    findViewById(R.id.area_12).setVisibility(View.INVISIBLE);
    findViewById(R.id.layout_row_7).setVisibility(View.GONE);
    findViewById(R.id.area_14).setVisibility(View.INVISIBLE);

    // The order of these blocks sets the on-screen order. The keys are compared by string in
    // getAreaDrawable, getAreaText and the click handler.
    int index = 0;
    if(I.P.countLivingRoom > 0){
      if(areas[index] == null) areas[index++] = "livingroom";
    }

    if(I.P.countBedroom > 0){
      if(areas[index] == null) areas[index++] = "bedroom";
    }

    if(I.P.countInnerRoom > 0){
      if(areas[index] == null) areas[index++] = "innerroom";
    }

    if(I.P.countStudy > 0){
      if(areas[index] == null) areas[index++] = "study";
    }

    if(I.P.countKitchen > 0){
      if(areas[index] == null) areas[index++] = "kitchen";
    }

    if(I.P.countLobby > 0){
      if(areas[index] == null) areas[index++] = "lobby";
    }

    if(I.P.countBalcony > 0){
      if(areas[index] == null) areas[index++] = "balcony";
    }

    if(I.P.countCorridor > 0){
      if(areas[index] == null) areas[index++] = "corridor";
    }

    if(I.P.countLivingroomCurtain > 0){
      if(areas[index] == null) areas[index++] = "livingroom_curtain";
    }

    if(I.P.countBedroomCurtain > 0){
      if(areas[index] == null)  areas[index++] = "bedroom_curtain";
    }

    if(I.P.countInnerRoomCurtain > 0){
      if(areas[index] == null)  areas[index++] = "innerroom_curtain";
    }

    if(I.P.countStudyCurtain > 0){
      if(areas[index] == null)  areas[index++] = "study_curtain";
    }

    if(I.P.countKitchenCurtain > 0){
      if(areas[index] == null)  areas[index++] = "kitchen_curtain";
    }

    // Slot i+1 takes areas[i]; only the first numbers slots are styled, and the rest keep their
    // old look but are hidden by the visibility steps below.
    for(int i = 0; i < numbers; i++) {
      if(i == 0){
        findViewById(R.id.btn_area_1).setBackgroundResource(getAreaDrawable(0));
        TextView txt = (TextView) findViewById(R.id.txt_area_1);
        txt.setText(getAreaText(0));
      }else if(i == 1){
        findViewById(R.id.btn_area_2).setBackgroundResource(getAreaDrawable(1));
        TextView txt = (TextView) findViewById(R.id.txt_area_2);
        txt.setText(getAreaText(1));
      }else if(i == 2){
        findViewById(R.id.btn_area_3).setBackgroundResource(getAreaDrawable(2));
        TextView txt = (TextView) findViewById(R.id.txt_area_3);
        txt.setText(getAreaText(2));
      }else if(i == 3){
        findViewById(R.id.btn_area_4).setBackgroundResource(getAreaDrawable(3));
        TextView txt = (TextView) findViewById(R.id.txt_area_4);
        txt.setText(getAreaText(3));
      }else if(i == 4){
        findViewById(R.id.btn_area_5).setBackgroundResource(getAreaDrawable(4));
        TextView txt = (TextView) findViewById(R.id.txt_area_5);
        txt.setText(getAreaText(4));
      }else if(i == 5){
        findViewById(R.id.btn_area_6).setBackgroundResource(getAreaDrawable(5));
        TextView txt = (TextView) findViewById(R.id.txt_area_6);
        txt.setText(getAreaText(5));
      }else if(i == 6){
        findViewById(R.id.btn_area_7).setBackgroundResource(getAreaDrawable(6));
        TextView txt = (TextView) findViewById(R.id.txt_area_7);
        txt.setText(getAreaText(6));
      }else if(i == 7){
        findViewById(R.id.btn_area_8).setBackgroundResource(getAreaDrawable(7));
        TextView txt = (TextView) findViewById(R.id.txt_area_8);
        txt.setText(getAreaText(7));
      }else if(i == 8){
        findViewById(R.id.btn_area_9).setBackgroundResource(getAreaDrawable(8));
        TextView txt = (TextView) findViewById(R.id.txt_area_9);
        txt.setText(getAreaText(8));
      }else if(i == 9){
        findViewById(R.id.btn_area_10).setBackgroundResource(getAreaDrawable(9));
        TextView txt = (TextView) findViewById(R.id.txt_area_10);
        txt.setText(getAreaText(9));
      }else if(i == 10){
        findViewById(R.id.btn_area_11).setBackgroundResource(getAreaDrawable(10));
        TextView txt = (TextView) findViewById(R.id.txt_area_11);
        txt.setText(getAreaText(10));
      }else if(i == 11){
        findViewById(R.id.btn_area_12).setBackgroundResource(getAreaDrawable(11));
        TextView txt = (TextView) findViewById(R.id.txt_area_12);
        txt.setText(getAreaText(11));
      }else if(i == 12){
        findViewById(R.id.btn_area_13).setBackgroundResource(getAreaDrawable(12));
        TextView txt = (TextView) findViewById(R.id.txt_area_13);
        txt.setText(getAreaText(12));
      }
    }

    // Each row is shown once its odd slot is needed, and each even slot once it is filled. For
    // example, numbers = 3 shows layout_row_1, area_2 and layout_row_2, while area_4 stays
    // INVISIBLE next to slot 3.
    if(numbers >= 1) findViewById(R.id.layout_row_1).setVisibility(View.VISIBLE);
    if(numbers >= 2) findViewById(R.id.area_2).setVisibility(View.VISIBLE);
    if(numbers >= 3) findViewById(R.id.layout_row_2).setVisibility(View.VISIBLE);
    if(numbers >= 4) findViewById(R.id.area_4).setVisibility(View.VISIBLE);
    if(numbers >= 5) findViewById(R.id.layout_row_3).setVisibility(View.VISIBLE);
    if(numbers >= 6) findViewById(R.id.area_6).setVisibility(View.VISIBLE);
    if(numbers >= 7) findViewById(R.id.layout_row_4).setVisibility(View.VISIBLE);
    if(numbers >= 8) findViewById(R.id.area_8).setVisibility(View.VISIBLE);
    if(numbers >= 9) findViewById(R.id.layout_row_5).setVisibility(View.VISIBLE);
    if(numbers >= 10) findViewById(R.id.area_10).setVisibility(View.VISIBLE);
    if(numbers >= 11) findViewById(R.id.layout_row_6).setVisibility(View.VISIBLE);
    if(numbers >= 12) findViewById(R.id.area_12).setVisibility(View.VISIBLE);
    if(numbers >= 13) findViewById(R.id.layout_row_7).setVisibility(View.VISIBLE);
  }

  /**
   * Returns the icon for areas[index]. As a side effect it sets the curtain overlay of slot
   * index+1, since curtain keys reuse the room icons and only the overlay tells a curtain slot
   * apart.
   */
  private int getAreaDrawable(int index){
    int name = 0;

    // The overlay is hidden first so that a slot that held a curtain on an earlier rebuild loses
    // it when it now holds a lamp area.
    if(index == 0) findViewById(R.id.bg_curtain_1).setVisibility(View.GONE);
    else if(index == 1) findViewById(R.id.bg_curtain_2).setVisibility(View.GONE);
    else if(index == 2) findViewById(R.id.bg_curtain_3).setVisibility(View.GONE);
    else if(index == 3) findViewById(R.id.bg_curtain_4).setVisibility(View.GONE);
    else if(index == 4) findViewById(R.id.bg_curtain_5).setVisibility(View.GONE);
    else if(index == 5) findViewById(R.id.bg_curtain_6).setVisibility(View.GONE);
    else if(index == 6) findViewById(R.id.bg_curtain_7).setVisibility(View.GONE);
    else if(index == 7) findViewById(R.id.bg_curtain_8).setVisibility(View.GONE);
    else if(index == 8) findViewById(R.id.bg_curtain_9).setVisibility(View.GONE);
    else if(index == 9) findViewById(R.id.bg_curtain_10).setVisibility(View.GONE);
    else if(index == 10) findViewById(R.id.bg_curtain_11).setVisibility(View.GONE);
    else if(index == 11) findViewById(R.id.bg_curtain_12).setVisibility(View.GONE);
    else if(index == 12) findViewById(R.id.bg_curtain_13).setVisibility(View.GONE);

    // The eight lamp keys each map to their own icon and leave the overlay hidden.
    if("livingroom".equals(areas[index])){
      name = R.drawable.icon_living_small;
    }else if("bedroom".equals(areas[index])){
      name = R.drawable.icon_bed_small;
    }else if("innerroom".equals(areas[index])){
      name = R.drawable.icon_inner_small;
    }else if("study".equals(areas[index])){
      name = R.drawable.icon_study_small;
    }else if("kitchen".equals(areas[index])){
      name = R.drawable.icon_kitchen_small;
    }else if("lobby".equals(areas[index])){
      name = R.drawable.icon_lobby_small;
    }else if("balcony".equals(areas[index])){
      name = R.drawable.icon_balcony_small;
    }else if("corridor".equals(areas[index])){
      name = R.drawable.icon_corridor_small;
    }else{
      // Any key that is not one of the eight lamp keys shows the overlay, including a curtain key
      // and any value that matches nothing.
      if(index == 0) findViewById(R.id.bg_curtain_1).setVisibility(View.VISIBLE);
      else if(index == 1) findViewById(R.id.bg_curtain_2).setVisibility(View.VISIBLE);
      else if(index == 2) findViewById(R.id.bg_curtain_3).setVisibility(View.VISIBLE);
      else if(index == 3) findViewById(R.id.bg_curtain_4).setVisibility(View.VISIBLE);
      else if(index == 4) findViewById(R.id.bg_curtain_5).setVisibility(View.VISIBLE);
      else if(index == 5) findViewById(R.id.bg_curtain_6).setVisibility(View.VISIBLE);
      else if(index == 6) findViewById(R.id.bg_curtain_7).setVisibility(View.VISIBLE);
      else if(index == 7) findViewById(R.id.bg_curtain_8).setVisibility(View.VISIBLE);
      else if(index == 8) findViewById(R.id.bg_curtain_9).setVisibility(View.VISIBLE);
      else if(index == 9) findViewById(R.id.bg_curtain_10).setVisibility(View.VISIBLE);
      else if(index == 10) findViewById(R.id.bg_curtain_11).setVisibility(View.VISIBLE);
      else if(index == 11) findViewById(R.id.bg_curtain_12).setVisibility(View.VISIBLE);
      else if(index == 12) findViewById(R.id.bg_curtain_13).setVisibility(View.VISIBLE);


      // Each curtain key shares its room's icon with the lamp key; for example "bedroom_curtain"
      // gets icon_bed_small plus the visible overlay.
      if("livingroom_curtain".equals(areas[index])){
        name = R.drawable.icon_living_small;
      }else if("bedroom_curtain".equals(areas[index])){
        name = R.drawable.icon_bed_small;
      }else if("innerroom_curtain".equals(areas[index])){
        name = R.drawable.icon_inner_small;
      }else if("study_curtain".equals(areas[index])){
        name = R.drawable.icon_study_small;
      }else if("kitchen_curtain".equals(areas[index])){
        name = R.drawable.icon_kitchen_small;
      }else
      {
        // Zero is returned for an unmatched key; passing 0 to setBackgroundResource removes the
        // slot's background.
        name  = 0;
      }
    }

    return name;
  }

  /**
   * Maps a key to its localized label and returns null when areas[index] matches none of the 13
   * keys.
   */
  private String getAreaText(int index){
    String name = null;
    if("livingroom".equals(areas[index])){
      name = getString(R.string.livingroom);
    }else if("bedroom".equals(areas[index])){
      name = getString(R.string.bedroom);
    }else if("innerroom".equals(areas[index])){
      name = getString(R.string.innerroom);
    }else if("study".equals(areas[index])){
      name = getString(R.string.study);
    }else if("kitchen".equals(areas[index])){
      name = getString(R.string.kitchen);
    }else if("lobby".equals(areas[index])){
      name = getString(R.string.lobby);
    }else if("balcony".equals(areas[index])){
      name = getString(R.string.balcony);
    }else if("corridor".equals(areas[index])){
      name = getString(R.string.corridor);
    }else if("livingroom_curtain".equals(areas[index])){
      name = getString(R.string.livingroom_curtain);
    }else if("bedroom_curtain".equals(areas[index])){
      name = getString(R.string.bedroom_curtain);
    }else if("innerroom_curtain".equals(areas[index])){
      name = getString(R.string.innerroom_curtain);
    }else if("study_curtain".equals(areas[index])){
      name = getString(R.string.study_curtain);
    }else if("kitchen_curtain".equals(areas[index])){
      name = getString(R.string.kitchen_curtain);
    }

    return name;
  }

  /**
   * Starts the link setup each time the screen becomes visible. If Bluetooth is off, the prompt's
   * result arrives in onActivityResult as REQUEST_ENABLE_BT, which then calls setupProtocols.
   */
  @Override
  public void onStart() {
    Log.d(TAG, "onStart()");
    super.onStart();

    if (!mBluetoothAdapter.isEnabled()) {
      Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

    } else {
      // The static manager survives between starts, so the device picker opens again only after
      // deviceStop has cleared it.
      if (mRemoconManager == null)
        setupProtocols();
    }
  }

  /**
   * Listens only for ConfigData.ACTION_BROAD_FILTER_ACTIVITY, which mReceiver handles.
   */
  public void RegistReceiverFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConfigData.ACTION_BROAD_FILTER_ACTIVITY);
    registerReceiver(mReceiver, filter);
  }

  /**
   * Opens the screen for a tapped slot. Slot k reads areas[k-1]; hidden slots cannot be tapped, so
   * only slots whose key was filled by setLayoutAreas reach these branches.
   */
  private View.OnClickListener mOnArea = new View.OnClickListener(){
    public void onClick(View v) {
      Intent i = null;
      switch(v.getId()){
        case R.id.layout_area_1:
          // Every curtain key contains "curtain" and no lamp key does, so this substring test is
          // enough to choose between the two screens.
          if(areas[0].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          // The key itself is passed as "area_type", so the opened screen gets the same string
          // that setLayoutAreas stored.
          i.putExtra("area_type", areas[0]);
          break;
        case R.id.layout_area_2:
          if(areas[1].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[1]);
          break;
        case R.id.layout_area_3:
          if(areas[2].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[2]);
          break;
        case R.id.layout_area_4:
          if(areas[3].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[3]);
          break;
        case R.id.layout_area_5:
          if(areas[4].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[4]);
          break;
        case R.id.layout_area_6:
          if(areas[5].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[5]);
          break;
        case R.id.layout_area_7:
          if(areas[6].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[6]);
          break;
        case R.id.layout_area_8:
          if(areas[7].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[7]);
          break;
        case R.id.layout_area_9:
          if(areas[8].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[8]);
          break;
        case R.id.layout_area_10:
          if(areas[9].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[9]);
          break;
        case R.id.layout_area_11:
          if(areas[10].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[10]);
          break;
        case R.id.layout_area_12:
          if(areas[11].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[11]);
          break;
        case R.id.layout_area_13:
          if(areas[12].contains("curtain")){
            i = new Intent(DeviceMainActivity.this, CurtainActivity.class);
          }else{
            i = new Intent(DeviceMainActivity.this, LampActivity.class);
          }
          i.putExtra("area_type", areas[12]);
          break;
        default:
          break;
      }
      // An id with no matching case leaves i null, and nothing is started.
      if(i != null){
        startActivity(i);
      }
    }
  };

  @Override
  protected void onResume() {
    super.onResume();

    setTitleBar(getString(R.string.app_name), false, null, true, "add_button");

    // Rebuilding here means the grid matches the current counts each time the screen comes back to
    // the front, for example after returning from LampActivity or CurtainActivity.
    setLayoutAreas();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops and clears the shared manager. Any later getNetState call then reports STATE_NONE.
    deviceStop();

    // Pairs with the registerReceiver in RegistReceiverFilter during onCreate.
    unregisterReceiver(mReceiver);
  }

  /**
   * Returns STATE_NONE when no manager exists, so "no manager" and an idle link look the same to
   * callers.
   */
  public static int getNetState() {
    if (mRemoconManager != null)
      return mRemoconManager.getState();
    return BluetoothControl.STATE_NONE;
  }

  /**
   * Stops the link and drops the shared manager so the next onStart or broadcast builds a fresh
   * one; with no manager it does nothing.
   */
  public static void deviceStop() {
    Log.e("xxxx", "deviceStop");
    if (mRemoconManager != null) {
      mRemoconManager.stop();
      mRemoconManager = null;
    }
  }

  /**
   * Takes the device's default adapter; a null result means there is no Bluetooth hardware, so the
   * activity closes itself.
   */
  private void setBTAdapter() {
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // If the adapter is null, then Bluetooth is not supported
    if (mBluetoothAdapter == null) {
      Toast.makeText(this, getString(R.string.bt_not_enabled_leaving),
              Toast.LENGTH_LONG).show();
      finish();
    }
  }

  /**
   * Creates the shared manager with mHandler so link events come back to this activity, hands the
   * instance to I.R, then opens DeviceListDailog. Its result arrives in onActivityResult as
   * REQUEST_CONNECT_DEVICE_INSECURE.
   */
  private void setupProtocols() {
    Log.d(TAG, "setupProtocols()");
    mRemoconManager = new RemoconManager(this, mHandler);
    I.R.setRemoconManagerInstance(mRemoconManager);

    Intent serverIntent = new Intent(this, DeviceListDailog.class);
    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_INSECURE);
  }

  /**
   * Created on the main thread, so every message runs on the UI thread and can touch views and
   * Toasts directly.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MESSAGE_STATE_CHANGE:
          Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
          // Both outcomes close the progress dialog. Only STATE_CONNECTED saves the address, and
          // only when connectDevice set a non-empty one.
          switch (msg.arg1) {
            // connected: remember the device address
            case BluetoothControl.STATE_CONNECTED:
              dismissProgress();
              if (mAddress != null && mAddress.length() > 0) {
                I.P.setMacAddress(mAddress);
              }
              // Connection status is saved and the title animation changed only on these two
              // states; any other state leaves them untouched.
              I.P.setNetworkConnectionStatus(true);
              startAnimation();
              break;
            case BluetoothControl.STATE_NONE:
              dismissProgress();
              I.P.setNetworkConnectionStatus(false);
              stopAnimation();
              break;
            default:
              break;
          }
          break;
        case MESSAGE_WRITE:
          // Every byte of the written buffer is formatted; %02X prints a negative byte as
          // unsigned, so {0x0A, (byte) 0xFF} becomes "0A FF ".
          byte[] writeBuf = (byte[]) msg.obj;
          // construct a string from the buffer
          String writeMessage = "";
          for (int n = 0; n < writeBuf.length; n++) {
            writeMessage += String.format("%02X ", writeBuf[n]);
          }
          mConversationArrayAdapter.add("[out] " + writeMessage);
          break;
        case MESSAGE_READ:
          byte[] readBuf = (byte[]) msg.obj;
          String readMessage = "";
          // Only the first arg1 bytes are formatted, since the read buffer can be longer than the
          // data received; arg1 = 2 with buffer {0x01, 0x02, 0x00, ...} gives "01 02 ".
          for (int n = 0; n < msg.arg1; n++) {
            readMessage += String.format("%02X ", readBuf[n]);
          }
          mConversationArrayAdapter.add("[in] " + readMessage);
          break;
        case MESSAGE_RESPONSE:
          // A response arrives already as text, so it is logged without hex formatting.
          String message = (String) msg.obj;
          mConversationArrayAdapter.add("[in] " + message);
          break;
        case MESSAGE_DEVICE_NAME:
          mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
          // For Chinese the device name comes before the Connected_to text; every other language
          // puts it after.
          if (Locale.getDefault().getLanguage().equals("zh")) {
            Toast.makeText(getApplicationContext(),
                    mConnectedDeviceName + " " + getString(R.string.Connected_to),
                    Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.Connected_to) + " " + mConnectedDeviceName,
                    Toast.LENGTH_SHORT).show();
          }
          break;
        case MESSAGE_TOAST:
          // Shows whatever text arrived under the TOAST key.
          Toast.makeText(getApplicationContext(),
                  msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
          break;
      }
    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "onActivityResult " + resultCode);
    switch (requestCode) {
      case REQUEST_CONNECT_DEVICE_INSECURE:
        if (resultCode == Activity.RESULT_OK) {
          // Only RESULT_OK connects. If the picker is cancelled, the manager stays created but
          // unconnected, and onStart does not reopen the picker while it exists.
          connectDevice(data);
        }
        break;
      case REQUEST_ENABLE_BT:
        // When the request to enable Bluetooth returns
        if (resultCode == Activity.RESULT_OK) {
          // Bluetooth is now on, so setup continues just as onStart would when Bluetooth is
          // already enabled.
          setupProtocols();
        } else {
          // User did not enable Bluetooth or an error occurred
          Log.d(TAG, "BT not enabled");
          Toast.makeText(this, R.string.bt_not_enabled_leaving,
                  Toast.LENGTH_SHORT).show();
          finish();
        }
    }
  }

  /**
   * The address is kept in mAddress so the STATE_CONNECTED message can save it once the link is
   * up.
   */
  private void connectDevice(Intent data) {
    // getRemoteDevice throws IllegalArgumentException for a malformed address; the catch below
    // then closes the progress dialog, since no state message will follow.
    mAddress = data.getExtras().getString(
            DeviceListDailog.EXTRA_DEVICE_ADDRESS);
    // The dialog stays up until the handler gets STATE_CONNECTED or STATE_NONE, or the catch below
    // runs.
    showProgress();
    try {
      BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mAddress);
      mRemoconManager.connect(device);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
      dismissProgress();
    }
  }

  /**
   * Creates the dialog on first use and re-shows the same one later, skipping show() when it is
   * already visible.
   */
  private void showProgress() {
    if (mPd == null) {
      String loadingStr = "  " + getString(R.string.Please_wait) + "  ";
      // Indeterminate and cancelable, so the user can close it with Back while the connect attempt
      // runs on.
      mPd = ProgressDialog.show(this, "", loadingStr, true, true);
    }
    if (mPd.isShowing() == false) {
      mPd.show();
    }
  }

  /**
   * Only dismisses, and keeps mPd, so showProgress can reuse it.
   */
  private void dismissProgress() {
    if (mPd != null) {
      mPd.dismiss();
    }
  }

  /**
   * A broadcast restarts the connection flow only when the state is STATE_NONE. A live link is
   * kept, and the user is told it is already connected.
   */
  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Any state other than STATE_NONE counts as a live link, so it is kept and the user is told
      // it is already connected.
      if (DeviceMainActivity.getNetState() != BluetoothControl.STATE_NONE) {
        Toast.makeText(DeviceMainActivity.this, getString(R.string.Now_connected), Toast.LENGTH_SHORT).show();
        return;
      }

      // Clears any idle manager first, so the setup below always builds a new manager and opens
      // the device picker again.
      deviceStop();

      // From here on it takes the same path as onStart: prompt to enable Bluetooth if it is off,
      // otherwise go straight to setupProtocols.
      if (intent.getAction().equals(ConfigData.ACTION_BROAD_FILTER_ACTIVITY)) {
        if (!mBluetoothAdapter.isEnabled()) {
          Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
          startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
          if (mRemoconManager == null)
            setupProtocols();
        }
      }
    }
  };
}
