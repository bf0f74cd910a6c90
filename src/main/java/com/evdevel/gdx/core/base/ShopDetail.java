/*
 * Builds and drives a shop's item detail panel. setShopDetail lays out the name, image slot,
 * description, price, quantity stepper and buy button for shop type 1, 2 or 3 and returns the root
 * Division. updateEquipment then fills those widgets for the chosen item and caps the stepper at
 * what the balance affords. The shared click listener checks the purchase and either sends a
 * "buyitem" request after confirmation or starts billing. As the TurnPage listener, the class
 * recomputes the total label whenever the quantity changes.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evdevel.gdx.core.interfaces.OnClickListener;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.HorizontalGroup;
import org.evdevel.mecha.MessageDialog;
import org.evdevel.mecha.SMSQuerenDialog;
import org.evdevel.mecha.VerticalGroup;
import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.GoodsDiv;
import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.actor.TurnPage;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.Armor;
import org.evdevel.mecha.vo.CrystalGift;
import org.evdevel.mecha.vo.Drug;
import org.evdevel.mecha.vo.Equipment;
import org.evdevel.mecha.vo.Gift;
import org.evdevel.mecha.vo.Weapon;

/**
 * 商店详细信息
 * 
 */
public class ShopDetail implements TurnPage.TurnPageListener {
	public GoodsDiv itemFrame; // 销售物品格子
	public Label itmeInfoLabel;
	public Label itemNameLabel;
	public Label itemCountLabel;
	public Label itemPriceLabel;
	/**
	 * Item currently shown. Only updateEquipment sets it, and the click listener, forward and
	 * backward all dereference it, so updateEquipment must run before any of them.
	 */
	private Equipment equipment;
	public TurnPage turnpage;
	public ImageTitleButton buyButton; // 购买按钮
	public ImageTitleButton buyButton2; // 购买按钮

	public Label userMoneyLabel;
	public Division buyDiv;
	/**
	 * Grid slot of the selected item. In shop 2 it picks which hero skill line isBuyGood checks
	 * (0-4, 5-9, 10 and up), and it is sent as good_index. In shop 3 paid tabs it offsets item_id.
	 */
	private int goodIndex;
	private Stage stage;
	private FloatingBox fbox;
	public MessageDialog dialog; // 提示框
	public SMSQuerenDialog smsdialog; // 提示框
	public String consumeCode;
	public int shopType;
	public int item_id;
	/**
	 * Holds isBuyGood's last result; onClicked switches on it right after assigning it.
	 */
	private int skill_buy_code;
	
	/**
	 * Shop 3 tab. Tabs 0 and 1 are crystal purchases sent to the server; tabs above 1 are paid
	 * items routed to doBilling with the quantity fixed at 1.
	 */
	public int titleBarItemIndex;

	public ShopDetail(FloatingBox floatingBox, Stage stage) {
		this.stage = stage;
		this.fbox = floatingBox;
	}

	/** 设置商店物品详细信息 */
	public Division setShopDetail(int shopType) {
		// Stored because the click listener, updateEquipment, forward and backward all branch on
		// it later.
		this.shopType = shopType;
		// One nine-patch with 10-pixel borders serves as the background of both the group and the
		// description panel.
		NinePatch frame = new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10); 
		
		Division shopDetailFrame = new Division(); // 最外层框架
		HorizontalGroup group = new HorizontalGroup();
		group.setBackground(new NinePatchDrawable(frame));
		group.setSize(350, 450);
		
		shopDetailFrame.setSize(350, 450);
		
				final Division nameDiv = new Division(); // 物品信息表,名称
				itemNameLabel = new Label("物品名称", Assets.fontStyle);
				nameDiv.add(itemNameLabel);
			// Left empty here; updateEquipment fills it with the item image.
			itemFrame = new GoodsDiv(PubAssets.squares1); // 物品容器
			itemFrame.setSize(88, 88);
			
				HorizontalGroup imageAndPriceGroup = new HorizontalGroup();//图片和价格信息（总）
				imageAndPriceGroup.setSize(320, 92);
			
				VerticalGroup verticalGroup = new VerticalGroup(); // 价格部分
				verticalGroup.setSize(200, 100);
				
						VerticalGroup itemNameGroup = new VerticalGroup(); //物品名称价格面板
						itemNameGroup.setSize(120, 100);
					
						VerticalGroup itemInfoGroup = new VerticalGroup();//描述面板
						itemInfoGroup.setBackground(new NinePatchDrawable(frame));
						itemInfoGroup.setSize(300, 120);
						
						// Wrapping with a fixed 270 width keeps long descriptions inside the
						// 300x120 panel.
						itmeInfoLabel = new Label("", Assets.fontStyle);//描述
						itmeInfoLabel.setSize(270, 110);
						itmeInfoLabel.setWrap(true);
						
						itemInfoGroup.addActor(itmeInfoLabel);
					
						Division priceCountDiv = new Division();//物品总价
						
						// Holds the quantity stepper and the buy button, or only the button in
						// shop 2.
						buyDiv = new Division(); // 购买拆分
						
						HorizontalGroup userMoneyInfo = new HorizontalGroup(); // 底部穿过中心金币及价格信息
						userMoneyInfo.setSize(350, 30);
						
						itemPriceLabel = new Label("", Assets.fontStyle);
						itemPriceLabel.setSize(100, 30);
						itemNameGroup.addActor(itemPriceLabel);
				verticalGroup.setGravity(3);  //居左对齐
				verticalGroup.addActor(itemNameGroup);
				itemCountLabel = new Label("", Assets.fontStyle);
				itemCountLabel.setFontScale(0.9f);
				priceCountDiv.add(itemCountLabel);

		// Registering this object routes quantity changes to forward and backward. The total of 20
		// is a placeholder that updateEquipment replaces.
		turnpage = new TurnPage(TurnPage.TurnPageStyle.ADDSTYLE); // 翻页对象,只有增加按钮
		turnpage.setTurnPageListener(this);
		turnpage.setTotal(20);

		// Shop 2 labels its button "unlock" instead of "buy"; both buttons share the same
		// listener.
		if (shopType == 2) {
			buyButton = new ImageTitleButton(LoadHomeAssets.small_button[0],
					LoadHomeAssets.small_button[1], "解锁 ", 100, 49);
		} else {
			buyButton = new ImageTitleButton(LoadHomeAssets.small_button[0],
					LoadHomeAssets.small_button[1], "购买 ", 100, 49);
		}
		buyButton2 = new ImageTitleButton(LoadHomeAssets.small_button[0],
				LoadHomeAssets.small_button[1], "购买 ", 100, 49);
		buyButton2.setName("buy");
		buyButton2.addListener(clickListener); // 注册点击监听器

		buyButton.setName("buy");
		buyButton.addListener(clickListener); // 注册点击监听器

		// Shop 2 omits the stepper. Its unlock request still sends turnpage.getIndex(), which
		// updateEquipment has reset to 1.
		if (shopType == 2) {
			buyDiv.add(buyButton).padLeft(20);
		}else{

			buyDiv.add(turnpage);
			buyDiv.add(buyButton).padLeft(20);
		}

		userMoneyLabel = new Label("", Assets.fontStyle);
		userMoneyLabel.setSize(90, 30);
		
		userMoneyInfo.addActor(userMoneyLabel);
		
		imageAndPriceGroup.addActor(itemFrame);
		imageAndPriceGroup.addActor(verticalGroup);
		
		shopDetailFrame.add(nameDiv).padTop(5).row();
		shopDetailFrame.add(imageAndPriceGroup,true).colspan(2).padTop(5);
		shopDetailFrame.row().expand();
		shopDetailFrame.add(itemInfoGroup,true).padTop(-40).row();
		// In shop 2 buyDiv is placed as a free actor at (250, 100) rather than as a table cell.
		// The negative top pads pull the total label up under the description.
		if (shopType == 2) {
			shopDetailFrame.add(priceCountDiv, true).left().padLeft(90).padTop(-40).padBottom(20).row();
			buyDiv.setPosition(250, 100);
			shopDetailFrame.addActor(buyDiv);
			shopDetailFrame.add(userMoneyInfo,true).padTop(15).padBottom(15).row();

		} else {
			shopDetailFrame.add(priceCountDiv,true).padTop(-15).row();
			shopDetailFrame.add(buyDiv).padTop(35).row();
			shopDetailFrame.add(userMoneyInfo,true).padTop(15).row();
		}

		return shopDetailFrame;
	}

	/** 点击购买事件 */
	SingleClickListener clickListener = new SingleClickListener() {

		/**
		 * 判断物品状态是否可购买
		 * -2:不能越级购买
		 * -1:已经解锁
		 * 0:未定义
		 * 1:可以购买
		 * 2:可以购买下一级
		 */
		public int isBuyGood(Equipment equipment) {
			// Each hero value is compared with the skill id in the line chosen by goodIndex. The
			// next-level test runs before the owned test. Example with curDrug 203: id 204 gives
			// 2, id 203 gives -1, id 206 gives -2. With curDrug 0, only ids up to 201 give 1.
			int curDrug = Singleton.getIntance().getHero().getDrug();
			int curStoptime = Singleton.getIntance().getHero().getStoptime();
			int curAllhurt = Singleton.getIntance().getHero().getAllhurt();
			int skillId = equipment.getId();	
				
			if (goodIndex < 5) {
				if (curDrug == 0) {
					if(skillId > 201){
						return -2;
					}
					return 1;
				}
				if (curDrug + 1 == skillId) {
					return 2;
				}
				if (skillId <= curDrug) {
					return -1;
				}
				if( skillId - curDrug > 1){
					return -2;
				}
			}else if(goodIndex >= 5 && goodIndex < 10){
				// With no skill in this line yet, ids up to 212 are allowed; any larger id is
				// treated as skipping a level.
				if (curStoptime == 0) {
					if (skillId <= 212) {
						return 1;
					}else{
						return -2;
					}
				}
				if (curStoptime+1 == skillId) {
					return 2;
				}
				if (skillId <= curStoptime) {
					return -1;
				}
				if( skillId - curStoptime > 1){
					return -2;
				}
			}else{
				if (curAllhurt == 0) {
					if (skillId <= 217) {
						return 1;
					}else{
						return -2;
					}
				}
				if (curAllhurt + 1== skillId) {
					return 2;
				}if (skillId <= curAllhurt) {
					return -1;
				}
				if( skillId - curAllhurt > 1){
					return -2;
				}
			}
			return 0;
		}

		/**
		 * 判断物品金钱或水晶是否足够
		 * 
		 * @param equipment
		 *            装备对象
		 * @return 是否可以购买 0 未定义,1可以购买,-1金币不够,-2水晶不够
		 */
		public int canBuy(Equipment equipment) {
			// Only the unit price is compared with the balance. The stepper cap set in
			// updateEquipment is balance divided by price, so any chosen total stays within the
			// balance. Shop 3 tabs above 1 keep 1 and fall through to billing. Other shop types
			// return 0, which onClicked ignores. Example: 50 gold against a price of 80 gives -1.
			int buyState = 1;
			if (shopType == 1) {
				if (Singleton.getIntance().getUserInfo().getUser_mcoin() < equipment
						.getBuy_mcoin()) {
					buyState = -1;
				}
			}else if(shopType == 3){
				if(titleBarItemIndex <= 1){
					if (Singleton.getIntance().getUserInfo().getUser_hcoin() < equipment
							.getBuy_hcoin()) {
						buyState = -2;
					}
				}
			}else{
				buyState = 0;
			}
			return buyState;
		}

		@Override
		public void onClicked(InputEvent event, float x, float y) {
			// Levels 1 and 2 take the same path. The crystal balance is checked here because
			// canBuy returns 0 for shop 2.
			if (shopType == 2) {
				skill_buy_code = isBuyGood(equipment);
				switch (skill_buy_code) {
				case -2:
					BaseGame.getIntance().getListener().showToast("无法越级购买技能!");
					System.out.println("无法越级购买技能!");
					break;
				case -1:
					BaseGame.getIntance().getListener().showToast("技能已经解锁,无法重复购买！");
					System.out.println("技能已经解锁,无法重复购买！");
					break;
				case 1:
				case 2:
					if (Singleton.getIntance().getUserInfo().getUser_hcoin() >= equipment
							.getBuy_hcoin()) {
						dialog = new MessageDialog("确定", "取消", "是否解锁"
								+ equipment.getEquipName());
						dialog.show(stage);
						dialog.setLeftClickListener(new OnClickListener() {
							@Override
							public void onClick(Actor actor) {
								try {
									// Keys and values are paired by position; only this shop-2
									// request carries good_index. The request goes out only when
									// the left "confirm" button is pressed. A JSONException is
									// printed, and the user sees no message.
									BaseGame.getIntance().send(
											"buyitem",
											new String[] { "shoptype",
													"buy_hcoin", "equip_count",
													"equip_id", "good_index" },
											new Object[] { 2,
													equipment.getBuy_hcoin(),
													turnpage.getIndex(),
													equipment.getId(),
													goodIndex });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					} else {
						BaseGame.getIntance().getListener()
								.showToast("您的水晶不足,请充值!");
					}
					break;
				default:
					break;
				}
			}else if(shopType ==  1){
				// Gold shop: the confirm dialog appears only when canBuy returns 1.
				switch (canBuy(equipment)) {
					case -1:
						BaseGame.getIntance().getListener().showToast("您的金币不够,请充值!");
						break;
					case 1:
						dialog = new MessageDialog("确定", "取消", "是否购买"
									+ equipment.getEquipName());
						dialog.show(stage);
						dialog.setLeftClickListener(new OnClickListener() {
							@Override
							public void onClick(Actor actor) {
								try {
									BaseGame.getIntance()
											.send("buyitem",
													new String[] { "shoptype",
															"buy_mcoin",
															"equip_count",
															"equip_id" },
													new Object[] { 1,
															equipment.getBuy_mcoin(),
															turnpage.getIndex(),
															equipment.getId() });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						break;
					case 2:
						BaseGame.getIntance().getListener().showToast("您的水晶不够,请充值!");
						break;
					default:
						break;
				}
			}else if(shopType == 3){
				switch (canBuy(equipment)) {
				case -2:
					BaseGame.getIntance().getListener().showToast("您的水晶不够,请充值!");
					break;
				case -1:
					BaseGame.getIntance().getListener().showToast("您的金币不够,请充值!");
					break;
				case 1:
					// Paid tabs bypass the server request. goodid starts at 1, so an item that is
					// neither Gift nor CrystalGift matches no billing code below and the click
					// does nothing.
					if(titleBarItemIndex > 1){
						item_id = 0;
						int goodid = 1;
						if(equipment instanceof Gift){
							System.out.println("equipment instanceof Gift");
							 item_id = goodIndex + 5;
							 System.out.println("item_id ="+item_id);
								goodid = equipment.getId();
							}else if(equipment instanceof CrystalGift){
								System.out.println("equipment instanceof CrystalGift");
								 item_id = goodIndex + 1;
								 System.out.println("item_id = ="+item_id);
								 	goodid = equipment.getId();
							}
						System.out.println(item_id);
						
						// 商品id对应计费点编号
						String pid = "";
						// Maps a gift id to its billing point code. Any id outside the listed
						// cases leaves pid empty, and doBilling is skipped.
						switch(goodid){
						case 222:pid = "005";  break;
						case 223:pid = "006";   break;
						case 224:	pid = "007";break;
						case 226:	pid = "001";break;
						case 227:	pid = "002";break;
						case 228:	pid = "003";break;
						case 229:	pid = "004";break;
						}
						if(!pid.equals("")){
							BaseGame.getIntance().getListener().doBilling(pid,"1234567812345678");
						}
					}else{
						// Crystal tabs of shop 3 send shoptype 0, not 3, with the hcoin price and
						// the chosen quantity.
						dialog = new MessageDialog("确定", "取消", "是否购买"
								+ equipment.getEquipName());
						dialog.show(stage);
						dialog.setLeftClickListener(new OnClickListener() {
							@Override
							public void onClick(Actor actor) {
								try {
									BaseGame.getIntance()
											.send("buyitem",
													new String[] { "shoptype","buy_hcoin",
															"equip_count",
															"equip_id" },
													new Object[] { 0,equipment.getBuy_hcoin(),
															turnpage.getIndex(),
															equipment.getId() });
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
					break;
				}
				
			}
		}

	};

	/** 更新物品信息 */
	public void updateEquipment(final Equipment equipment) {
		// Quantity is reset to 1 before the new cap is set. The cap is the integer quotient of
		// balance and unit price: 250 crystals at 60 each gives 4. Shops 1 and 2 both take the
		// gold branch.
		this.equipment = equipment;
		turnpage.setIndex(1);
		turnpage.refreshLabel();
		if(shopType == 3){
			if(titleBarItemIndex > 1){
				turnpage.setTotal(1);
			}else{
				int user_hcoin = Singleton.getIntance().getUserInfo().getUser_hcoin();
				turnpage.setTotal(user_hcoin / equipment.getBuy_hcoin());
			}
		}else{
			int user_mcoin = Singleton.getIntance().getUserInfo().getUser_mcoin();
			turnpage.setTotal(user_mcoin / equipment.getBuy_mcoin());
		}
			
		// The slot is cleared before the new item goes in. A click listener is then added to the
		// new image, opening the floating box at z-index 99 with this item.
		itemFrame.clear();
		itemFrame.setEquipment(equipment);

		itemFrame.getImage().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				fbox.setZIndex(99);
				fbox.show(equipment);
			}

		});
		// A bullet count of -1 or a weapon type of 2 omits the bullet line; all other weapons show
		// it.
		if (equipment instanceof Weapon) {
			Weapon weapon = (Weapon) equipment;
			if (weapon.getBullet() == -1) {
				itmeInfoLabel.setText("攻击力:" + weapon.getAttack() + "\n攻击速度:"
						+ weapon.getAttSpeed());
			} else if(weapon.getType() == 2){
				itmeInfoLabel.setText("攻击力:" + weapon.getAttack() + "\n攻击速度:"
						+ weapon.getAttSpeed());
			} else {
				itmeInfoLabel.setText("攻击力:" + weapon.getAttack() + "\n攻击速度:"
						+ weapon.getAttSpeed() + "\n子弹数量:" + weapon.getBullet());
			}

		} else if (equipment instanceof Armor) {
			Armor armor = (Armor) equipment;
			// addAttSpeed is a BigDecimal fraction that is scaled by 100 and shown with one
			// decimal, so 0.125 becomes "12.5%".
			DecimalFormat df = new DecimalFormat("0.0");
			itmeInfoLabel.setText("能源增加:" + armor.addEnergy + "\n攻速增加:"
					+ df.format(armor.addAttSpeed.multiply(new BigDecimal(100)))+"%");
		} else if (equipment instanceof Drug) {
			Drug drug = (Drug) equipment;
			itmeInfoLabel.setText(drug.getDesc());
		} else if (equipment instanceof Gift) {
			Gift gift = (Gift) equipment;
			itmeInfoLabel.setText(gift.getDesc());
		} else if (equipment instanceof CrystalGift) {
			CrystalGift crystalGift = (CrystalGift) equipment;
			itmeInfoLabel.setText(crystalGift.getDesc());
		}
		itemNameLabel.setText(equipment.getEquipName());

		// Each total is unit price times turnpage index. The index was just reset to 1, so the
		// total first equals the price.
		if (shopType == 2) {
			itemPriceLabel.setText("水晶:" + equipment.getBuy_hcoin());
			itemCountLabel.setText("总计水晶:"
					+ (equipment.getBuy_hcoin() * turnpage.getIndex()));
			userMoneyLabel.setText("水晶:"
					+ Singleton.getIntance().getUserInfo().getUser_hcoin());
		} else if(shopType == 1){
			itemPriceLabel.setText("金币:" + equipment.getBuy_mcoin()); // 默认使用金币
			itemCountLabel.setText("总计金币:"
					+ (equipment.getBuy_mcoin() * turnpage.getIndex()));
			userMoneyLabel.setText("金币:"
					+ Singleton.getIntance().getUserInfo().getUser_mcoin());
		}else if(shopType == 3){
			// Paid tabs show the hcoin value as points with a fixed rate note, and no running
			// total until the stepper moves.
			if(titleBarItemIndex > 1){
				itemPriceLabel.setText("价格:" + equipment.getBuy_hcoin()+"点");
				itemCountLabel.setText("(1元=100点)");
			}else{
				itemPriceLabel.setText("水晶:" + equipment.getBuy_hcoin());
				itemCountLabel.setText("总计水晶:"
						+ (equipment.getBuy_hcoin() * turnpage.getIndex()));
			}
			userMoneyLabel.setText("水晶:"
					+ Singleton.getIntance().getUserInfo().getUser_hcoin());
		}
		
	}

	/** 翻页对象动作的反馈,增加时 */
	@Override
	public void forward() {
		// Shop 3 paid tabs show totals in points based on hcoin, its crystal tabs in crystals. In
		// other shops a buy_mcoin of -1 marks an item priced in crystals.
		if(shopType == 3 && titleBarItemIndex > 1){
			// Uses the stepper's current index. Example: index 3 with buy_hcoin 60 shows 180
			// points.
			itemCountLabel.setText("总计:"
					+ (turnpage.getIndex() * equipment.getBuy_hcoin())+"点  (1元=100点)");
		}else
			if (shopType == 3 || equipment.getBuy_mcoin() == -1) { // 如果是物品使用的水晶
				itemCountLabel.setText("总计水晶:" + turnpage.getIndex()
						* equipment.getBuy_hcoin());
			} else { // 如果是物品使用的金币
				itemCountLabel.setText("总计金币:" + turnpage.getIndex()
						* equipment.getBuy_mcoin());
			}
	}

	/** 翻页对象动作的反馈,减少时 */
	@Override
	public void backward() {
		// Mirrors forward exactly, so the label is computed the same way whichever direction the
		// stepper moves.
		if(shopType == 3 && titleBarItemIndex > 1){
			itemCountLabel.setText("总计:"
					+ (turnpage.getIndex() * equipment.getBuy_hcoin())+"点  (1元=100点)");
		}else
		if (shopType == 3 || equipment.getBuy_mcoin() == -1) { // 如果是物品使用的水晶
			itemCountLabel.setText("总计水晶:" + turnpage.getIndex()
					* equipment.getBuy_hcoin());
		} else { // 如果是物品使用的金币
			itemCountLabel.setText("总计金币:" + turnpage.getIndex()
					* equipment.getBuy_mcoin());
		}
	}

	/**
	 * 商店中格子编号
	 * 
	 * @param goodIndex
	 *            所点击格子在商店中id
	 */
	public void setGoodsIndex(int goodIndex) {
		// Must be set before a click in shop 2 or shop 3, since isBuyGood, the good_index field
		// and item_id all read it.
		this.goodIndex = goodIndex;
	}

	public int getTitleBarItemIndex() {
		return titleBarItemIndex;
	}

	public void setTitleBarItemIndex(int titleBarItemIndex) {
		// Set this before updateEquipment, which reads it to choose the stepper cap and the price
		// labels for shop 3.
		this.titleBarItemIndex = titleBarItemIndex;
		System.out.println(titleBarItemIndex);
	}

}
