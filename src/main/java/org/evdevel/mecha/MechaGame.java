/*
 * Builds one shop screen: create loads the placeholder assets, reads player data and the chosen
 * tab's items from shop.json, then places an item grid and the ShopDetail panel on an 800x480
 * stage. Clicking a grid cell calls select, which passes the index and item to ShopDetail; render
 * and resize only drive the stage.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.gdx.core.base.ShopDetail;
import com.evdevel.gdx.core.interfaces.PlatformListener;

import java.math.BigDecimal;

import org.evdevel.mecha.actor.FloatingBox;
import org.evdevel.mecha.actor.GoodsDiv;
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

/** 商店:左边是物品格子,右边是物品详细信息 */
public class MechaGame extends BaseGame {
	/**
	 * Also picks the shop entry as shopType - 1, so 1 reads shops[0].
	 */
	private int shopType; // 1 金币商店,2 技能商店,3 水晶与计费物品商店
	private int titleBarItemIndex;
	public Stage stage;
	public ShopDetail shopDetail;
	private Array<Equipment> goods;

	public MechaGame(PlatformListener listener, int shopType, int titleBarItemIndex) {
		super(listener);
		this.shopType = shopType;
		this.titleBarItemIndex = titleBarItemIndex;
	}

	@Override
	public void create() {
		create(new SpriteBatch());
	}

	/**
	 * Takes the batch so tests can pass a mock; the asset loads come first because the widgets
	 * below read their static fields.
	 */
	public void create(Batch batch) {
		Assets.load();
		PubAssets.load();
		LoadHomeAssets.load();

		// 数据文件:玩家数据读入 Singleton,商店按类型与标签页给出物品
		Json json = new Json();
		// BigDecimal fields are built from the value's text, so 0.125 keeps its exact digits.
		json.setSerializer(BigDecimal.class, new Json.ReadOnlySerializer<BigDecimal>() {
			@Override
			public BigDecimal read(Json json, JsonValue jsonData, Class type) {
				return new BigDecimal(jsonData.asString());
			}
		});
		// Class tags let each item in the file name its subclass by simple name, so goods holds
		// Weapon, Armor and the other subtypes.
		for (Class type : new Class[] { Weapon.class, Armor.class, Drug.class, Gift.class, CrystalGift.class }) {
			json.addClassTag(type.getSimpleName(), type);
		}
		JsonValue data = new JsonReader().parse(Gdx.files.classpath("shop.json"));
		json.readFields(Singleton.getIntance(), data.get("player"));
		// Example: shopType 3 and tab 2 read shops[2][2]; a missing shop or tab ends in a
		// NullPointerException here or below.
		goods = json.readValue(Array.class, Equipment.class,
				data.get("shops").get(shopType - 1).get(titleBarItemIndex));

		stage = new Stage(new FitViewport(800, 480), batch);
		Gdx.input.setInputProcessor(stage);
		FloatingBox floatingBox = new FloatingBox();
		floatingBox.setPosition(300, 300);
		shopDetail = new ShopDetail(floatingBox, stage);
		shopDetail.setTitleBarItemIndex(titleBarItemIndex);
		Division detail = shopDetail.setShopDetail(shopType);
		detail.setPosition(440, 15);

		Division goodsTable = new Division(); // 物品格子,每行五个
		// 420 wide fits five 80-pixel cells padded 2 on each side: 5 × 84 = 420.
		goodsTable.top().left().setBounds(10, 10, 420, 460);
		for (int i = 0; i < goods.size; i++) {
			final int index = i;
			GoodsDiv goodsDiv = new GoodsDiv(PubAssets.squares1);
			goodsDiv.setEquipment(goods.get(i));
			goodsDiv.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					select(index);
				}
			});
			goodsTable.add(goodsDiv).size(80).pad(2);
			// Ends a row after indices 4, 9, 14 and so on.
			if (i % 5 == 4) {
				goodsTable.row();
			}
		}
		stage.addActor(goodsTable);
		stage.addActor(detail);
		// Added last so the floating box draws over the grid and panel.
		stage.addActor(floatingBox);
		// Shows the first item at start; an empty goods list makes get(0) throw.
		select(0);
	}

	/** 显示第 index 个物品 */
	private void select(int index) {
		shopDetail.setGoodsIndex(index);
		shopDetail.updateEquipment(goods.get(index));
	}

	@Override
	public void render() {
		ScreenUtils.clear(0, 0, 0, 1);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
