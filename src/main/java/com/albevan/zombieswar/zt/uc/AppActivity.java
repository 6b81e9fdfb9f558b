/*
 * Hosts the Cocos2d-x game activity and connects it to the UC game and payment SDKs. Static Java
 * entry points (showMSG, StartChargeCallAndroid, getAndroidInfo) take integer codes and act
 * through the shared static activity reference, so onCreate must have run first. A purchase index
 * is mapped to a product id, name and price, turned into an operator-specific pay code, and handed
 * to SDKCore.pay. The callback from that call reports success or failure back through the native
 * methods. Each lifecycle override forwards its event to the UC SDK, and resume and pause also
 * drive the screen and TD helpers.
 */
package com.albevan.zombieswar.zt.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import lkc.game.appca.App;
import lkc.game.tools.AutoScreenChange;
import lkc.game.tools.IMSIInfo;
import lkc.game.tools.MD5;
import lkc.game.tools.TD;
import lkc.game.tools.Tools;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity { 
    /**
     * Set in onCreate and dereferenced by every static helper and callback, so none of them may
     * run before the activity is created.
     */
    static Cocos2dxActivity activity=null;
 
    /**
     * One dialog is reused for every MSG_MSG_DIALOG request; each show overwrites the previous
     * title and message.
     */
    static AlertDialog m_ShowMSGDialog=null;
    /**
     * These codes are read both by showMSG and by the m_Handler switch, so the two must stay in
     * agreement.
     */
    private    static final int MSG_SHOW_TOAST=0;
    private    static final int MSG_QUIT_DIALOG=1;
    private    static final int MSG_MSG_DIALOG=2;
    
    private    static final int GAI_GET_MOBILE_OPERATOR=0;
    private    static final int GAI_GET_MUSIC_STATE=1; 
    
    /**
     * Indexes 0 to 14 select a branch in StartChargeCallAndroid; any other value reaches its
     * default branch.
     */
    private   static final int CHARGE_INDEX_Golden_LiBao=0;
    private   static final int CHARGE_INDEX_Diamonds_LiBao=1;
    private   static final int CHARGE_INDEX_Game_BuyProps=2;
    private   static final int CHARGE_INDEX_EnterLevel3_LiBao=3;
    private   static final int CHARGE_INDEX_EnterLevel10_LiBao=4;
    private   static final int CHARGE_INDEX_EnterLevel15_LiBao=5;
    private   static final int CHARGE_INDEX_BuyDiamonds_SmallLiBao=6;
    private   static final int CHARGE_INDEX_BuyDiamonds_MiddleLiBao=7;
    private   static final int CHARGE_INDEX_BuyDiamonds_BigLiBao=8;
    private   static final int CHARGE_INDEX_Pause_LiBao=9;
    private   static final int CHARGE_INDEX_Reverse_LiBao=10;
    private   static final int CHARGE_INDEX_NewHand_LiBao=11; 
    private   static final int CHARGE_INDEX_Victory_All_Received=12;
    private   static final int CHARGE_INDEX_More_Game=13;
    private   static final int CHARGE_INDEX_Exit_Game=14;
    
    /**
     * Declared native, so each one is implemented in the game's native library and must match its
     * signature there.
     */
    static public native void setAbout(boolean about);
    static public native void setMusicState(boolean on);
    static public native void setMobileOperator(int type); 
    static public native void ChargeSucceed();
    static public native void ChargeFailed();
    static public native void Exit();
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	   super.onCreate(savedInstanceState);
	   // Assigned before anything else so that the static helpers and SDK callbacks have a context
	   // to use.
	   activity= this;
	   setAbout(true);
	   TD.initTD(this, new TD.TDInfo("YOUR_TD_APP_ID","电信爱游戏-三网-"+App.getApplicationMetaData(this, "CHANNEL_NAME")));
	   
	   // SDK callbacks are registered and init is called before the LIFE_ON_CREATE event is
	   // forwarded.
	   initUCSDK();
	   
	   // Logs the package name hashed by two MD5 helpers side by side, so their outputs can be
	   // compared in the log.
	   Tools.logInfo("包体签名",cn.egame.terminal.paysdk.codec.MD5.getMD5String("com.albevan.zombieswar.zt")+"---"+MD5.MD5Str("com.albevan.zombieswar.zt"));
	   Tools.logInfo("包体后缀签名",cn.egame.terminal.paysdk.codec.MD5.getMD5String("com.albevan.zombieswar.zt.yyb")+"---"+MD5.MD5Str("com.albevan.zombieswar.zt.yyb"));
	   
	   UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
	   

	   
	   AutoScreenChange.initASC(this, AutoScreenChange.ScreenChangeDirection.SCD_LR);
	   
	   // Built once here. Both buttons have empty listeners, so a click only dismisses the dialog,
	   // and a tap outside it leaves it open.
	   m_ShowMSGDialog= new AlertDialog.Builder(this).create();
	   m_ShowMSGDialog.setCanceledOnTouchOutside(false);
	   m_ShowMSGDialog.setButton("确定", new android.content.DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		
			
		}
	});
	   m_ShowMSGDialog.setButton2("取消", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				
			}
		});
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView()  
	{
	 Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	 // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
	 // buffer.
	 glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	 return glSurfaceView;
	}
	  
	
	 /**
	  * The static Handler binds to the looper of the thread that initialises the class, which is
	  * the main thread where the activity is created, so its messages run on the UI thread.
	  */
	 private static Handler m_Handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				
				switch(msg.what)
				{
		
				case MSG_SHOW_TOAST:
					
					
					// showMSG stores ms[0] here as a String.
					String str=(String) msg.obj;
					Tools.showShortToast(activity, str);
					break;
					
				case MSG_QUIT_DIALOG:
					
				// If the player confirms, exit() calls the native Exit. cancel is empty, so the
				// game simply continues.
				CheckTool.exit(activity, new ExitCallBack() {
	 				
						@Override
						public void exit() {
							Exit(); 
							
						}
						
						@Override
						public void cancel() { 
							 
							
						} 
					});
				  break;
				  
				case MSG_MSG_DIALOG:
					// Expects at least two elements: element 0 is the title and element 1 is the
					// message.
					String[] str2=(String[]) msg.obj;
					 
					m_ShowMSGDialog.setTitle(str2[0]);
					m_ShowMSGDialog.setMessage(str2[1]);
					m_ShowMSGDialog.show(); 
					break;
				 
				}
				
				return true;
			}
		});
	 
	 
	 /**
	  * Example: showMSG(MSG_MSG_DIALOG, new String[]{"Title","Body"}) queues the whole array, and
	  * the handler later shows it in the shared dialog.
	  */
	 public static void showMSG(int what,String[] ms)
	 {
		 Message msg= new Message();
		 msg.what=what;
		 switch(msg.what)
		 {
	     	// This case attaches no payload, so ms may be null here.
	     	case MSG_QUIT_DIALOG:
	     		
	     		break;
	     		
	     	case MSG_SHOW_TOAST:
          
	     		msg.obj=ms[0];
	     		break;
	     		
	     	case MSG_MSG_DIALOG:
	     		   
	     		msg.obj=ms;
	     		break;
		 }
		 
		 // Only queues the message and returns; the toast or dialog appears later on the handler's
		 // thread.
		 m_Handler.sendMessage(msg);
	 }
	 
	 public static void StartChargeCallAndroid(int index)
	 {
		 // The operator is only logged here; getPaycode looks it up again.
		 IMSIInfo.MobilePhoneOperator mpo=Tools.getMobilePhoneOperator(activity);
		 Tools.logInfo("当前卡", mpo+"");
		 switch(index) {
		
		  case CHARGE_INDEX_Golden_LiBao:
			  // Each paid branch calls pay with an id, a name and a price string, then passes the
			  // same name and the price as an int to TD.Request.
			  pay("10","购买金币礼包","20");
			  
			  TD.Request(new TD.TDPayInfo("购买金币礼包", 20));
			break;
		
          case CHARGE_INDEX_Diamonds_LiBao:
        	  pay("11","购买钻石礼包","20");
        	  
        	  TD.Request(new TD.TDPayInfo("购买钻石礼包", 20));
			break;
		
          case CHARGE_INDEX_Game_BuyProps:
        	  pay("4","购买补给大礼包","10");
        	  
        	  TD.Request(new TD.TDPayInfo("购买补给大礼包", 10));
			break;
		
          case CHARGE_INDEX_EnterLevel3_LiBao:
        	  pay("1","购买新兵礼包","6");
        	  
        	  TD.Request(new TD.TDPayInfo("购买新兵礼包", 6));
			break;
            		
          case CHARGE_INDEX_EnterLevel10_LiBao:
        	  pay("2","购买勇士礼包","10");
        	  
        	  TD.Request(new TD.TDPayInfo("购买勇士礼包", 10));
			break;
			
          case CHARGE_INDEX_EnterLevel15_LiBao:
        	  pay("3","购买英雄礼包","15");
        	   
        	  TD.Request(new TD.TDPayInfo("购买英雄礼包", 15));
			break;
			
          case CHARGE_INDEX_BuyDiamonds_SmallLiBao:
              pay("6","购买50钻石","4");
              
              TD.Request(new TD.TDPayInfo("购买50钻石", 4));
			break;
			
          case CHARGE_INDEX_BuyDiamonds_MiddleLiBao:
              pay("7","购买新兵礼包","8");
              
              TD.Request(new TD.TDPayInfo("购买新兵礼包", 8));
			break;
			
          case CHARGE_INDEX_BuyDiamonds_BigLiBao:
              pay("8","购买250钻石(赠送50钻石)","15");
               
              TD.Request(new TD.TDPayInfo("购买250钻石(赠送50钻石)", 15));
			break;
			
          case CHARGE_INDEX_Pause_LiBao:
          
          	  pay("5","购买推荐礼包","8");
          	 
          	 TD.Request(new TD.TDPayInfo("购买推荐礼包", 8));
			break;
			
          // These two indexes do nothing, so native code receives no charge callback for them.
          case CHARGE_INDEX_Reverse_LiBao:

			break;
			
          case CHARGE_INDEX_NewHand_LiBao:

			break;

          case CHARGE_INDEX_Victory_All_Received:
        	  pay("9","立即获得所有翻牌奖励","4");
        	  
        	  TD.Request(new TD.TDPayInfo("购买全部领取", 4));
			break;
			
          case CHARGE_INDEX_More_Game:
        	  CheckTool.more(activity);
			break;
			
          case CHARGE_INDEX_Exit_Game:
        	
        	 // The exit dialog is posted with runOnUiThread, while MSG_QUIT_DIALOG goes through
        	 // m_Handler; both paths install the same exit and cancel behaviour.
        	 activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					CheckTool.exit(activity, new ExitCallBack() {
		 				
						@Override
						public void exit() {
							Exit(); 
							
						}
						
						@Override
						public void cancel() { 
							
							
						} 
					});
					
				}
			});
			 
			break;
		  
		default:
			
			// An unknown index is only logged. Neither ChargeSucceed nor ChargeFailed is called.
			Tools.logErr("Charge Index Error", "This isn't a effective code!");
			
			
			
		  
		}
	 }
	
	 public static void getAndroidInfo(int index) {
		 switch(index) {
		    case GAI_GET_MOBILE_OPERATOR:
		    	// Passes the MPO_CHINA_TELECOM ordinal without querying the device.
		    	// GAI_GET_MUSIC_STATE and any other index do nothing.
		    	setMobileOperator(IMSIInfo.MobilePhoneOperator.MPO_CHINA_TELECOM.ordinal());
		    	
		      break;
		      
		      
		   } 
		 
	 }
	 
	

	@Override
	protected void onDestroy() {
		
		// The UC SDK is notified first, then the pay SDK and the UC SDK are shut down, and only
		// then does the superclass destroy the activity.
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
		SDKCore.exitSDK(this);
		UCGameSdk.defaultSdk().exit(null);
        super.onDestroy();
  
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
		super.onRestart();
	}

	@Override
	protected void onStart() {
		
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
		super.onStart();
	}

	@Override
	protected void onStop() {
		
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
		super.onStop();
	}

	@Override
	protected void onResume() {
		
		// register here is paired with unregister in onPause.
		AutoScreenChange.register();
		TD.onResume();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
		super.onResume(); 
	}

	@Override
	protected void onPause() {
		
		AutoScreenChange.unregister();
		TD.onPause();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
		super.onPause();
	}
	
	private Handler handler;
	
	/**
	 * 初始化支付SDK
	 */
	private void initUCSDK() {
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};
		// Response type 100 means initialisation succeeded, and 101 carries a payment result as
		// JSON. Any other type only logs the status code.
		UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			@Override
			public void onSuccessful(int statusCode, Response response) {
				
				Tools.logInfo("初始化狀態", response.getType()+"");
				if (response.getType() == 100) {
					Tools.logInfo("UC初始化", "支付初始化成功!");
				} else if (response.getType() == 101) {
					response.setMessage("00");

					Tools.logInfo("支付状态", statusCode+"");
					try {
						// getString throws JSONException if a key is missing, which skips the log
						// below. optString returns an empty string instead.
						JSONObject data = new JSONObject(response.getData());
						String orderId = data.getString("CP_ORDER_ID");
						String tradeId = data.getString("TRADE_ID");
						String payMoney = data.getString("PAY_MONEY");
						String payType = data.getString("PAY_TYPE");
						String orderStatus = data.getString("ORDER_STATUS");
						String orderFinishTime = data.getString("ORDER_FINISH_TIME");
						String productName = data.getString("PRO_NAME");
						String extendInfo = data.optString("EXT_INFO");
						String attachInfo = data.optString("ATTACH_INFO");

						Tools.logInfo("支付信息",
								"CP订单号 : " + orderId + "\n" +
								"交易号 : " + tradeId + "\n" +
								"支付金额 : " + payMoney + "\n" +
								"支付类型 : " + payType + "\n" +
								"订单状态 : " + orderStatus + "\n" +
								"订单完成时间 : " + orderFinishTime + "\n" +
								"道具名称 : " + productName + "\n" +
								"商品扩展信息 : " + extendInfo + "\n" +
								"附加透传信息 : " + attachInfo
								);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Tools.logInfo("SDK初始化", statusCode+"");
				}
			}
			@Override
			public void onErrorResponse(SDKError ucError) {
				String msg = ucError.getMessage();
				// An SDKError with an empty message is logged with a fixed fallback text.
				if (TextUtils.isEmpty(msg)) {
					msg = "SDK occur error!";
				}

				Tools.logDebug("失败", msg);
			}
		});
		
		/**
		 * 进入游戏前初始化
		 */
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String msg) {
				// Status 0 means initialisation succeeded; any other code is logged together with
				// its message or a fallback.
				switch(statuscode){
				case 0: 
					Tools.logInfo("初始化成功", msg);
					
					break;
				default:
					Tools.logInfo("初始化失敗", TextUtils.isEmpty(msg)?"SDK occur error!":msg);
					break;
				}
			}
		});
		
		
		
		// Initialises with an empty Bundle. Any exception is swallowed, so onCreate continues.
		try{
			Bundle b = new Bundle();
			UCGameSdk.defaultSdk().init(this, b);
		}catch(Exception e){

		}
	}
	
	//收费 
		private static String getPaycode(String realCode)
		{
			// An operator that no case below handles gets this empty code.
			String allCode="";
			IMSIInfo.MobilePhoneOperator mpo=Tools.getMobilePhoneOperator(activity);
			 
			switch(mpo)
			{
			case MPO_CHINA_TELECOM:
				
				// On China Telecom, "9" maps to "TOOL12", and any other code is prefixed as it is,
				// for example "4" becomes "TOOL4".
				if(realCode.equals("9"))
				{
					allCode="TOOL12";
				}else
				{   
                   allCode="TOOL"+realCode;
				}
				
				break;
				
			case MPO_CHINA_MOBILE:
				
			case MPO_CHINA_UNICOM:
	
				// On China Mobile or Unicom the code is zero-padded to three characters: "4"
				// becomes "004" and "10" becomes "010". A code of three or more characters stays
				// empty.
				if(realCode.length()==1)
				{
					allCode="00"+realCode;
				}
				
			   if(realCode.length()==2)
				{
					allCode="0"+realCode;
				}
				break;
				
			 default:
				  
				 break;
			
			}
			 
			return allCode;
		}
	
	private static void pay(String realCode,String tool,String price)
	{
		  // Builds the order: a generated order id, the product name, the price string unchanged,
		  // and the operator-specific pay code.
		  Intent payIntent = new Intent();
		  payIntent.putExtra("cp_order_id", Tools.getOrderString());// 游戏自定义订单号
		  payIntent.putExtra("app_name","火线僵尸");// 游戏名称
		  payIntent.putExtra("product_name",tool);// 商品名称
		  payIntent.putExtra("order_amount", price);
		  payIntent.putExtra("pay_code", getPaycode(realCode));// 预置计费点            
		  payIntent.putExtra("debug_mode", true);// 调试模式   
		  try {
		  SDKCore.pay(activity, payIntent,
		  new SDKCallbackListener() {
		  @Override
			 public void onSuccessful(int statuscode, 
					 Response msg) {
				// Only type 101 counts as a completed charge and is reported with ChargeSucceed;
				// type 100 is just logged, and other types are ignored.
				switch (msg.getType()) {
					case 100:{
						Tools.logDebug("计费初始化成功？",statuscode+"");
						break;}
					case 101:{
						msg.setMessage("00");
						
						 
						 Tools.logDebug("计费成功？",statuscode+"");
						 
						TD.Success();
				        ChargeSucceed();
				         break;}
					default: {
					}
				}
			 }
	
				@Override
				public void onErrorResponse(SDKError ucError) {
					
					String msg = ucError.getMessage();

					if (TextUtils.isEmpty(msg)) {

						msg = "00";
					}
					
					// Every error response is reported to native code as a failed charge, whatever
					// its code.
					ChargeFailed();
					Tools.logDebug("计费错误？",ucError.getCode()+"-----"+ucError.getMessage());
				}
			});
		  } catch (Exception e) {
		  // If pay itself throws, the exception is only printed, and native code receives neither
		  // charge callback.
		  e.printStackTrace();
		  }

	}
	
}
