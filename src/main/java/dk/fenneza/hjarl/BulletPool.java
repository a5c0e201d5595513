/*
 * Pools BulletSprite instances that share one texture region. Each new bullet is built at (540,
 * 320). A recycled bullet is hidden and stops updating, and an obtained bullet is reset before it
 * is handed out.
 */
package dk.fenneza.hjarl;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class BulletPool extends GenericPool<BulletSprite>{
	private TextureRegion mTextureRegion;

	private static final int CAMERA_WIDTH = 640;
	private static final int CAMERA_HEIGHT = 480;

	public BulletPool(TextureRegion pTextureRegion){
		// A null region is rejected at construction, because every allocated bullet is drawn with
		// it.
		if (pTextureRegion == null){
			throw new IllegalArgumentException("The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected BulletSprite onAllocatePoolItem(){
		return new BulletSprite(540, 320, this.mTextureRegion);
	}

	@Override
	protected void onHandleRecycleItem(final BulletSprite pBullet){
		pBullet.setIgnoreUpdate(true);
		pBullet.setVisible(false);
	}

	@Override
	protected void onHandleObtainItem(final BulletSprite pBullet){
		pBullet.reset();
	}
}
